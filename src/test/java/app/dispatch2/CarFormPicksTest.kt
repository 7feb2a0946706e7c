/*
 * Builds an AddOrEditServiceViewModel over an in-memory Room database and a fake ListingActions.
 * It then drives the view model's picks with AddOrEditServiceActionLambda and its year field with
 * DispatchingTask. Picks run on a NavHostController whose graph holds the car form, the model list
 * and the trim list, so each pick's navigation shows as the current destination. The year check
 * reads yearInput after each confirm and uses a fresh controller each time.
 */
package app.dispatch2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.builder.RequestBuilder
import app.carform.AddOrEditServiceViewModel
import app.catalog.ModelCatalog
import app.dispatch.TypedBundleAdapter
import app.dto.ListingActions
import app.dto.StringResource
import app.dto.UserData
import app.model.ModelRepository
import app.userdata.UserListRepository
import com.brarotia.brarotia_egypt.R
import app.variant.model.Variant
import core.database.db.AppDatabase
import data.maintenance.UserMaintenanceCar
import domain.make.Make
import model.Model
import data.serialization.SearchSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import org.robolectric.Shadows.shadowOf

// The maintenance car form's picks: a make (AddOrEditServiceActionLambda kind 2) drops the model,
// trim and year chosen for the old one and opens the model list, a trim (kind 1) is kept and the
// form comes back; the year input (DispatchingTask
// kind 0) shows its own error for text that is no number, a year before 1950 and one past next year.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarFormPicksTest {
    // The snapshot writes' apply notice, queued on the main looper, is run before the test ends.
    @After fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Every ListingActions call gets a fixed value or an empty flow, so the catalog and
     * repositories built over it read the same answers on every call.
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

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Main-thread queries are allowed because the Robolectric test runs on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()

    /**
     * Each test instance builds its own database, so each one is closed after its test.
     */
    @After fun closeDb() = db.close()

    // The form over [car] (a new one when null).
    private fun form(car: UserMaintenanceCar? = null): AddOrEditServiceViewModel {
        // Any call on this RequestBuilder throws, toString and equals included, so neither the
        // picks nor the year check may touch it.
        val maintenance = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RequestBuilder::class.java)) { _, _, _ -> throw AssertionError("not called") } as RequestBuilder
        // The car goes into the handle as JSON under "userMaintenanceCar"; with no car the handle
        // is empty and the form starts new.
        val handle = SavedStateHandle(car?.let { mapOf("userMaintenanceCar" to Json.encodeToString(UserMaintenanceCar.serializer(), it)) } ?: emptyMap())
        return AddOrEditServiceViewModel(handle, ModelCatalog(db.recentSearchDao(), userManager),
            ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager),
            UserListRepository(db.metricBatchWriter(), userManager), maintenance)
    }

    @Test
    fun aNewMakeDropsTheLaterPicksAndATrimPickComesBackToTheForm() {
        // An existing car with model 7, trim LX, year 2017 and 90000 km, but no make.
        val vm = form(UserMaintenanceCar(11, null, Model(7, 5, slug = "sportage"), Variant(1, 7, "LX", slug = "lx"), 2017, 90000, 40, null, 2, null))
        val nav = NavHostController(context)
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = AddOrEditMaintenanceCarRoute(null)) {
            // The form route carries a nullable UserMaintenanceCar, so the type map gives that
            // type the TypedBundleAdapter.
            composable<AddOrEditMaintenanceCarRoute>(mapOf(typeOf<UserMaintenanceCar?>() to TypedBundleAdapter(Json, 21))) {}
            composable<SelectModelRoute> {}
            composable<SelectVariantRoute> {}
        }
        // A leftover search text, so the test can show the make pick clears it.
        vm.modelSearchText.value = "spo"

        AddOrEditServiceActionLambda(vm, nav, 2).invoke(Make(9, "Audi", slug = "audi"))
        val car = vm.carInfo.value
        // Audi replaces the make; the model, trim and year are cleared, and the 90000 km stays.
        assertEquals(listOf<Any?>("audi", null, null, null, 90000), listOf(car.make?.slug, car.model, car.variant, car.year, car.totalKmDriven))
        assertEquals("", vm.modelSearchText.value)
        assertTrue(nav.currentDestination!!.hasRoute(SelectModelRoute::class))

        // The stack is now form, model list, trim list.
        nav.navigate(SelectVariantRoute.INSTANCE)
        AddOrEditServiceActionLambda(vm, nav, 1).invoke(Variant(2, 7, "GT", slug = "gt"))
        assertEquals("gt", vm.carInfo.value.variant?.slug)
        // Landing on the form means kind 1 popped both list screens, not just the trim list.
        assertTrue(nav.currentDestination!!.hasRoute(AddOrEditMaintenanceCarRoute::class))
    }

    @Test
    fun aYearOutsideItsRangeOrNoNumberShowsItsError() {
        val vm = form()
        // A valid year to start from, which the rejected inputs below must leave in place.
        vm.setYear(2015)
        // Each confirm gets its own controller and text state, and returns yearInput as it stands
        // afterwards.
        fun confirm(text: String) = DispatchingTask(vm, NavHostController(context), mutableStateOf(text), 0).invoke().let { vm.yearInput.value }

        // "20x0" parses to no number.
        assertEquals(StringResource(R.string.error_please_input_valid_year), confirm("20x0").errorMessage)
        // 1949 is one below the 1950 floor, which the message carries as its argument.
        assertEquals(StringResource(R.string.error_year_must_be_grater_than, listOf(1950)), confirm("1949").errorMessage)
        // currentYear + 1 is rejected, with currentYear as the bound in the message.
        assertEquals(StringResource(R.string.error_year_must_be_less_than, listOf(vm.currentYear)), confirm("${vm.currentYear + 1}").errorMessage)
        // None of the rejected texts replaced the year set at the start.
        assertEquals("2015", vm.yearInput.value.year)
    }
}
