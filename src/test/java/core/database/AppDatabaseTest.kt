/*
 * Builds an in-memory Room AppDatabase with the SearchSerializer type converter and main-thread
 * queries allowed, then writes and reads back locations, recent makes and favorites. The location
 * and make reads run through Room's performBlocking helper, while the favorite table is read with
 * raw SQL through the open helper so the check does not depend on a DAO read.
 */
package core.database

import androidx.collection.LongSparseArray
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.catalog.db.TopLocationsQuery
import app.search.model.CoordinatesEntity
import app.search.model.FavoriteEntity
import app.search.model.HierarchyEntity
import app.search.model.LocationEntity
import app.search.model.MakeEntity
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class AppDatabaseTest {
    @Test
    fun locationsMakesAndFavoritesRoundTrip() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        // The nested coordinates and hierarchy list are stored through the SearchSerializer
        // converter given to the builder.
        val location = LocationEntity(7, "Maadi", "المعادي", 2, "maadi", null, CoordinatesEntity(29.9, 31.2),
            listOf(HierarchyEntity(1, 1, "Cairo", "القاهرة", "cairo")), 3, true)
        // Two rows go in: id 7 at level 2 and a copy with id 8 at level 1.
        db.locationDao().replaceLocations(listOf(location, location.copy(id = 8, level = 1)))
        val top = performBlocking(db, true, false, TopLocationsQuery(db.locationDao()))
        // Only id 7 comes back, so the query leaves out the level-1 copy, and the nested fields
        // read back equal to what was written.
        assertEquals(listOf(location), top)

        val make = MakeEntity(5, "Kia", "كيا", "kia", "kia", "kia", "logo", 1)
        db.recentSearchDao().replaceRecentSearches(listOf(make))
        // The map is pre-filled with key 5 mapped to null; loadMakes fills in the value for that
        // key.
        val map = LongSparseArray<MakeEntity?>().apply { put(5L, null) }
        performBlocking(db, true, false) { db.makeFetcher().loadMakes(it, map) }
        assertEquals(make, map.get(5L))

        // Steps the cursor until moveToNext returns false, collecting each id; use closes the
        // cursor.
        fun favorites() = db.openHelper.readableDatabase.query("SELECT id FROM favorite").use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
        db.favoriteDao().insertFavorite(FavoriteEntity(3))
        db.favoriteDao().insertFavorite(FavoriteEntity(3))
        // The second insert of id 3 leaves a single row, so a duplicate favorite does not add a
        // copy.
        assertEquals(listOf(3), favorites())
        db.favoriteDao().deleteFavorite(3)
        assertEquals(emptyList<Int>(), favorites())
        db.close()
    }
}
