/*
 * Fills an in-memory Room database with three makes, wires the catalog, model and user-list
 * repositories into a CarTypeLocalHolder, and drives BrandSearchSource through loads and typed
 * queries. After each call the test reads uiState.value, where a list arrives either as a Success
 * holding Make items or as an Error.
 */
package app.carfilter

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.catalog.ModelCatalog
import app.dto.ListingActions
import app.dto.UserData
import app.model.ModelRepository
import app.result.Error
import app.result.Success
import app.search.model.MakeEntity
import app.userdata.UserListRepository
import cartype.data.CarTypeLocalHolder
import cartype.data.CarTypeRepositories
import core.database.db.AppDatabase
import core.errors.NoDataFoundException
import data.serialization.SearchSerializer
import domain.make.Make
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The brand picker: it loads every stored make and a preview of the first ones; a typed query
// keeps the makes whose name starts with it and hides the preview; no match is an error; the
// makes are read again only when a reload is asked for.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrandSearchSourceTest {
    /**
     * A stub with fixed answers: execute gives "eg", key and tag give "en", it reports ready, and
     * the rest return null, false or empty flows.
     */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "en"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    @Test
    fun loadsTheMakesAndFiltersThemByTheTypedStart() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        db.recentSearchDao().replaceRecentSearches(listOf(
            MakeEntity(5, "Kia", "ب", "kia", "kia", "kia", "logo", 1),
            MakeEntity(9, "Audi", "ج", "audi", "audi", "audi", "logo", 2),
            MakeEntity(3, "Skoda", "د", "skoda", "skoda", "skoda", "logo", 3)))
        val repositories = CarTypeRepositories(ModelCatalog(db.recentSearchDao(), userManager),
            ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager),
            UserListRepository(db.metricBatchWriter(), userManager))
        val picker = BrandSearchSource(CarTypeLocalHolder(repositories), BrandTypeConfig.INSTANCE)
        // The casts fail the test at once if a result is not a Success or an item is not a Make.
        fun slugs(result: app.result.Result<List<Any>>) = (result as Success).data.map { (it as Make).slug }

        picker.loadCarTypes(isFirst = true)
        // The list is sorted because only the set of makes is checked here, not their load order.
        assertEquals(listOf("audi", "kia", "skoda"), slugs(picker.uiState.value.allItems).sorted())
        // With only three makes stored, the preview holds all of them.
        assertEquals(3, slugs(picker.uiState.value.popularItems).size)

        picker.onSearchQueryChanged("k")
        // Of the three, only Kia begins with k. Skoda holds a k later in its name, so a contains
        // match would have kept it too.
        assertEquals(listOf("kia"), slugs(picker.uiState.value.allItems))
        // Typing empties the preview instead of filtering it.
        assertEquals(emptyList<String>(), slugs(picker.uiState.value.popularItems))
        assertEquals("k", picker.uiState.value.searchText)

        picker.onSearchQueryChanged("bmw")
        // No make starts with "bmw", so the result is an Error with NoDataFoundException, not an
        // empty Success.
        assertTrue((picker.uiState.value.allItems as Error).exception is NoDataFoundException)

        // Once loaded, the makes are read again only when a reload is asked for.
        db.recentSearchDao().replaceRecentSearches(listOf(MakeEntity(4, "BMW", "ه", "bmw", "bmw", "bmw", "logo", 1)))
        // The makes loaded earlier still hold no BMW, so the result stays an Error even though BMW
        // is now stored.
        picker.loadCarTypes()
        assertTrue(picker.uiState.value.allItems is Error)
        picker.loadCarTypes(isFirst = true)
        // isFirst = true reads the table again, and the table now holds only BMW.
        assertEquals(listOf("bmw"), slugs(picker.uiState.value.allItems))
        db.close()
    }
}
