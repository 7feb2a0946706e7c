/*
 * Exercises LocationViewModel over a real ListingRepository and an in-memory Room database. The
 * places load asynchronously, so the test pumps the main looper in a loop until uiState shows
 * them, then calls search and reads uiState straight away. A second view model, searched before
 * loading finishes, checks that the query survives the load.
 */
package app.location

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dto.ListingActions
import app.dto.UserData
import app.listings3.ListingRepository
import app.result.Error
import app.result.Success
import app.search.model.LocationEntity
import core.database.db.AppDatabase
import core.errors.NoDataFoundException
import data.serialization.SearchSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The location picker: the popular places by rank and every place by name once loaded; typing
// hides the popular ones and filters the rest, and a query matching nothing is an Error.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationViewModelTest {
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "EG"
        override fun reset() {}
        // The key is empty, but since place gives both titles the same text, the language chosen
        // makes no difference here.
        override fun getKey(): String = ""
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    /**
     * Both titles are the given title, the slug is its lowercase form, and every place allows
     * posting.
     */
    private fun place(id: Int, title: String, level: Int, rank: Int) =
        LocationEntity(id, title, title, level, title.lowercase(), null, null, emptyList(), rank, true)

    @Test
    fun listsThePlacesAndFiltersThemByTheQuery() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        runBlocking {
            // Egypt is the only level-1 place, and the others are level 2 with ranks 2, 1 and 3.
            db.locationDao().replaceLocations(
                listOf(place(1, "Egypt", 1, 0), place(2, "Giza", 2, 2), place(3, "Cairo", 2, 1), place(4, "Alexandria", 2, 3))
            )
        }
        val viewModel = LocationViewModel(ListingRepository(db.locationDao(), userManager), userManager)
        // Room answers on its own threads; the main looper runs the view model's coroutine on.
        val deadline = System.currentTimeMillis() + 5000
        // A non-null searchText is taken as the sign that loading has finished. The loop idles the
        // main looper every 10 ms for up to 5 s.
        while (viewModel.uiState.value.searchText == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val loaded = viewModel.uiState.value
        // Popular places come by rank: Cairo 1, Giza 2, Alexandria 3. Egypt, at level 1, is in
        // neither list.
        assertEquals(listOf("Cairo", "Giza", "Alexandria"), (loaded.popularItems as Success).data!!.map { it.title })
        // All places come alphabetically by title.
        assertEquals(listOf("Alexandria", "Cairo", "Giza"), (loaded.allItems as Success).data!!.map { it.title })

        // The assertions read uiState right after search, with no looper pumping in between.
        viewModel.search("gi")
        assertEquals(Success(emptyList<Any>()), viewModel.uiState.value.popularItems)
        // gi matches Giza despite the difference in case.
        assertEquals(listOf("Giza"), (viewModel.uiState.value.allItems as Success).data!!.map { it.title })

        viewModel.search("Luxor")
        // No place contains Luxor, so allItems becomes an Error carrying NoDataFoundException
        // rather than an empty Success.
        assertTrue((viewModel.uiState.value.allItems as Error).exception is NoDataFoundException)

        // Text typed before the places are loaded stays, and filters them once they come.
        val early = LocationViewModel(ListingRepository(db.locationDao(), userManager), userManager)
        // Called before the first load has finished.
        early.search("gi")
        // Waits until allItems is a Success, allowing five more seconds beyond the first deadline.
        while (early.uiState.value.allItems !is Success && System.currentTimeMillis() < deadline + 5000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("gi", early.uiState.value.searchText)
        // The stored query gi is applied to the places once they arrive.
        assertEquals(listOf("Giza"), (early.uiState.value.allItems as Success).data!!.map { it.title })
        db.close()
    }
}
