/*
 * Runs ListingRepository over Room's real locationDao in memory, seeding rows with
 * replaceLocations and reading back the repository's location and city queries. The language comes
 * from the user manager's key l1, so every expected title is the second-language one. Each test
 * builds and closes its own database.
 */
package app.listings3

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dto.ListingActions
import app.dto.UserData
import app.search.model.HierarchyEntity
import app.location.City
import app.search.model.LocationEntity
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class ListingRepositoryTest {
    /** The user reads the second language ("l1"). */
    private val userManager = object : ListingActions {
        // getKey and getTag both answer l1, and the remaining members return empty or null values.
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "l1"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "l1"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    /**
     * Builds a location titled City id, with second-language title Madina id, slug city-id and one
     * hierarchy entry repeating them. Level, rank and allowPosting vary per case.
     */
    private fun location(id: Int, level: Int, rank: Int, allowPosting: Boolean) = LocationEntity(
        id, "City $id", "Madina $id", level, "city-$id", null, null,
        listOf(HierarchyEntity(id, level, "City $id", "Madina $id", "city-$id")), rank, allowPosting,
    )

    @Test
    fun observesThePostableLocationsByRankInTheUsersLanguage() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        // Id 1 is at level 1, ids 2 and 4 are postable at levels 2 and 3, and id 3 is closed to
        // posting with rank 3.
        db.locationDao().replaceLocations(
            listOf(
                location(1, 1, 1, true),
                location(2, 2, 5, true),
                location(3, 2, 3, false),
                location(4, 3, 2, true),
            )
        )
        val repository = ListingRepository(db.locationDao(), userManager)

        val observed = repository.observeLocation().first()
        // Only 4 and 2 remain, because 1 is at level 1 and 3 refuses posting. Rank 2 comes before
        // rank 5.
        assertEquals(listOf("city-4", "city-2"), observed.map { it.slug })
        // The hierarchy entry's title is also given in the user's language.
        assertEquals("Madina 4", observed.first().hierarchy.single().title)
        // The popular list also holds the locations closed to posting.
        assertEquals(listOf("city-4", "city-3", "city-2"), repository.getPopularLocations().map { it.slug })
        db.close()
    }

    @Test
    fun listsTheSearchCitiesAndFindsOneByItsSlug() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        // Rows are inserted out of id order, so the order checked below comes from the query, not
        // from insertion.
        db.locationDao().replaceLocations(listOf(location(1, 1, 1, true), location(3, 2, 3, false), location(2, 2, 5, true)))
        val repository = ListingRepository(db.locationDao(), userManager)

        // Level 1 is no city; the others come by their title in the user's language.
        assertEquals(listOf(City(2, "Madina 2"), City(3, "Madina 3")), repository.observeCities().first())
        // Lookup by slug finds a city even when it is closed to posting.
        assertEquals(City(3, "Madina 3"), repository.findCity("city-3"))
        // An unknown slug gives null, not an exception.
        assertEquals(null, repository.findCity("city-9"))
        db.close()
    }
}
