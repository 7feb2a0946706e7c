/*
 * Builds AddOrEditServiceViewModel on an in-memory Room database and checks its edit form and its
 * make search. The car to edit enters the view model as JSON in the SavedStateHandle under
 * "userMaintenanceCar". Variants and makes are read from Room off the main thread, so each check
 * polls: it idles the main looper, sleeps 20 ms and tries again, giving up after ten seconds of
 * real time. The RequestBuilder stub throws on every call, so any maintenance request in these
 * flows fails the test.
 */
package app.carform

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.builder.RequestBuilder
import app.catalog.ModelCatalog
import app.catalog.db.MetricBatchWriter
import app.dto.ListingActions
import app.dto.UserData
import app.model.ModelRepository
import app.result.Error
import app.result.Success
import app.search.model.MakeEntity
import app.search.model.VariantEntity
import core.errors.NoDataFoundException
import app.userdata.UserListRepository
import app.variant.model.Variant
import core.database.db.AppDatabase
import data.maintenance.UserMaintenanceCar
import data.serialization.SearchSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import model.Model
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Editing a car: the form starts from the car in the route; a new year drops the chosen variant
// and lists the model's variants of that year.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddOrEditServiceViewModelTest {
    /**
     * A stub with fixed answers: "eg" from execute, "en" for key and tag, ready set to true, and
     * null, false or empty flows for the rest.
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
    /**
     * Every RequestBuilder call throws AssertionError, so neither test may reach the maintenance
     * back end.
     */
    private val maintenance = object : RequestBuilder {
        override fun updateCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
        override fun addCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override fun saveLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
        override fun getMaintenanceServices() = throw AssertionError("not called")
        override fun getMaintenanceLogs(carId: Int, page: Int) = throw AssertionError("not called")
        override fun getUserMaintenanceCar(carId: Int) = throw AssertionError("not called")
        override fun updateMaintenanceLog(logId: Int, request: service.maintenance.model.UpdateMaintenanceLogRequest) = throw AssertionError("not called")
        override fun deleteMaintenanceLog(logId: Int) = throw AssertionError("not called")
    }

    @Test
    fun editsTheRoutesCarAndRefetchesVariantsForANewYear() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        runBlocking {
            // Stores two variants of model 7: LX spanning 2015 to 2019 and GT spanning 2020 to
            // 2024, so each year picks out one of them.
            MetricBatchWriter.flush(
                db.metricBatchWriter(),
                listOf(
                    VariantEntity(1, 7, "LX", null, null, null, "lx", 2015, 2019),
                    VariantEntity(2, 7, "GT", null, null, null, "gt", 2020, 2024)
                )
            )
        }
        // The car has model slug "sportage", the LX variant, year 2017 and 90000 km. 2017 falls
        // inside LX's range, so the starting variant is valid for its year.
        val car = UserMaintenanceCar(11, null, Model(7, 5, slug = "sportage"), Variant(1, 7, "LX", slug = "lx"), 2017, 90000, 40, null, 2, null)
        // The car goes into the handle as JSON text, and the view model reads it back from there.
        val handle = SavedStateHandle(mapOf("userMaintenanceCar" to Json.encodeToString(UserMaintenanceCar.serializer(), car)))
        val viewModel = AddOrEditServiceViewModel(
            handle,
            ModelCatalog(db.recentSearchDao(), userManager),
            ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager),
            UserListRepository(db.metricBatchWriter(), userManager),
            maintenance
        )
        // The car's year, kilometres and variant are in carInfo as soon as the view model is
        // built, with no waiting.
        assertEquals(2017, viewModel.carInfo.value.year)
        assertEquals(90000, viewModel.carInfo.value.totalKmDriven)
        assertEquals("lx", viewModel.carInfo.value.variant?.slug)

        // 2021 lies inside GT's range of 2020 to 2024 and outside LX's, so LX must be cleared and
        // only GT listed.
        viewModel.setYear(2021)
        // The variants are read from Room on its own executor: wait for the new year's list.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop polls for the expected list instead of waiting a fixed time: it ends as soon as
        // only gt is listed, or once ten seconds have passed.
        while (viewModel.variants.value.map { it.slug } != listOf("gt") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(viewModel.carInfo.value.variant)
        assertEquals(listOf("gt"), viewModel.variants.value.map { it.slug })
    }

    // The make picker's search: a blank query shows the popular makes and all of them; typed
    // text hides the popular ones and keeps the makes whose name holds it in any case; a query
    // that matches nothing is an error.
    @Test
    fun makeSearchFiltersByNameAndHidesThePopularOnesOnceTyped() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        runBlocking {
            db.recentSearchDao().replaceRecentSearches(listOf(
                MakeEntity(5, "Kia", "ب", "kia", "kia", "kia", "logo", 1),
                MakeEntity(9, "Audi", "ج", "audi", "audi", "audi", "logo", 2)))
        }
        // There is no car in the handle, because this test exercises only the make search.
        val viewModel = AddOrEditServiceViewModel(SavedStateHandle(), ModelCatalog(db.recentSearchDao(), userManager),
            ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager),
            UserListRepository(db.metricBatchWriter(), userManager), maintenance)
        // Polls a condition the same way as the first test's loop: it idles the main looper
        // between 20 ms sleeps, for up to ten seconds.
        fun settle(until: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!until() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        // The safe cast gives null for any result that is not a Success, so a condition built on
        // it stays false until a Success arrives.
        fun slugs(result: app.result.Result<List<domain.make.Make>>) = (result as? Success)?.data?.map { it.slug }

        // Waits for both lists to hold the two makes, because the first load fills them in the
        // background.
        settle { slugs(viewModel.makeSearchState.value.results)?.size == 2 && slugs(viewModel.makeSearchState.value.popular)?.size == 2 }
        // Kia comes before Audi, the order in which they were stored; an alphabetical order would
        // put Audi first.
        assertEquals(listOf("kia", "audi"), slugs(viewModel.makeSearchState.value.popular))

        // Upper-case "AU" still matches Audi, so the name match ignores case.
        viewModel.setMakeQuery("AU")
        settle { slugs(viewModel.makeSearchState.value.results) == listOf("audi") }
        assertEquals(listOf("audi"), slugs(viewModel.makeSearchState.value.results))
        // Typed text empties the popular list instead of filtering it.
        assertEquals(emptyList<String>(), slugs(viewModel.makeSearchState.value.popular))

        viewModel.setMakeQuery("bmw")
        settle { viewModel.makeSearchState.value.results is Error }
        // A query that matches no make gives an Error with NoDataFoundException, not an empty
        // Success.
        assertTrue((viewModel.makeSearchState.value.results as Error).exception is NoDataFoundException)
        db.close()
    }
}
