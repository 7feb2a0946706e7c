/*
 * Runs ModelCatalog against a real in-memory Room AppDatabase holding three makes, read through
 * recentSearchDao. The user-manager fake returns "l1" from getKey. The expected orders show
 * fetchModels sorting by the l1 labels (ids 7, 5, 9). fetchPopularMakes and observeMakes return
 * ids 5, 9, 7, which is both the insertion order and the order of the last field's 1, 2, 3.
 */
package app.catalog

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dto.ListingActions
import app.dto.UserData
import app.result.Success
import app.search.model.MakeEntity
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
class ModelCatalogTest {
    /** The user reads the second language ("l1"), so lists follow the l1 labels. */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "l1"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "ar"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    @Test
    fun listsFindsAndWatchesTheStoredMakes() = runBlocking {
        // The database is given its SearchSerializer converter instance here.
        // allowMainThreadQueries lets DAO calls run on the test thread inside runBlocking.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        // The l1 labels are chosen so that sorting by them (ids 7, 5, 9) gives a different order
        // from insertion and the last field (ids 5, 9, 7).
        db.recentSearchDao().replaceRecentSearches(
            listOf(
                MakeEntity(5, "Kia", "ب", "kia", "kia", "kia", "logo", 1),
                MakeEntity(9, "Audi", "ج", "audi", "audi", "audi", "logo", 2),
                MakeEntity(7, "Toyota", "أ", "toyota", "toyota", "toyota", "logo", 3)
            )
        )
        val catalog = ModelCatalog(db.recentSearchDao(), userManager)

        assertEquals(listOf("toyota", "kia", "audi"), (catalog.fetchModels() as Success).data.map { it.slug })
        assertEquals(listOf("kia", "audi", "toyota"), (catalog.fetchPopularMakes() as Success).data.map { it.slug })
        // The partial text "aud" matches exactly one stored make.
        assertEquals(listOf("audi"), (catalog.search("aud") as Success).data.map { it.slug })
        assertEquals("Kia", catalog.fetchModel("kia")?.label)
        // An unknown slug gives null rather than an error result.
        assertEquals(null, catalog.fetchModel("bmw"))
        // Only make 9's own entry comes back for id 9.
        assertEquals(listOf(9), (catalog.fetchModelsForMake(9) as Success).data.map { it.id })
        // observeMakes may emit a non-Success value first, so the test waits for the first
        // Success.
        val watched = (catalog.observeMakes().first { it is Success } as Success).data
        assertEquals(listOf("kia", "audi", "toyota"), watched.map { it.slug })
        db.close()
    }
}
