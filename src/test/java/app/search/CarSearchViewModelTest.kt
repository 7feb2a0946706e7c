package app.search

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.room.Room
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import app.database.DatabaseHolder
import app.dispatch.FilterActionHandler
import app.dispatch.ListingRoute
import app.dispatch.listingRouteTypeMap
import app.listing.BodyType
import app.search4.CarSelection
import brarotia.brarotia_egypt.MainActivity
import com.brarotia.brarotia_egypt.R
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import com.google.android.gms.ads.AdRequest
import core.model.enums.CarConditionEnum
import domain.make.Make
import filter.FilterState
import kotlinx.coroutines.launch
import location.Location2
import model.Model
import model.ModelWithMake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The listings' view model (ListingRoute): it reads the route's filters, as navigating with the
// route's nav types leaves them in its saved state; a sheet's selection replaces the filters, its
// cars giving their makes and models once each, and the interstitial's filter state and the ads'
// targeting are read from the filters.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarSearchViewModelTest {
    @get:Rule val fresh = FreshAppState()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val kia = Make(5, "Kia", slug = "kia")
    private val audi = Make(9, "Audi", slug = "audi")
    private val rio = Model(50, 5, "Rio", slug = "rio")
    private val ceed = Model(51, 5, "Ceed", slug = "ceed")

    @After
    fun close() {
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        DatabaseHolder.database = null
    }

    // The view model as the activity's factory makes it, over the arguments that navigating to
    // [route] gives and a deep link's [query].
    private fun viewModel(route: ListingRoute, query: String? = null): CarSearchViewModel {
        val activity = controller.setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable<ListingRoute>(listingRouteTypeMap) {}
        }
        nav.navigate(route)
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        extras[androidx.lifecycle.DEFAULT_ARGS_KEY] = Bundle(nav.currentBackStackEntry!!.arguments).apply { putString("query", query) }
        return ViewModelProvider.create(ViewModelStore(), activity.defaultViewModelProviderFactory, extras as CreationExtras)[CarSearchViewModel::class]
    }

    private fun state(vm: CarSearchViewModel): CarSearchUiState {
        val job = vm.viewModelScope.launch { vm.uiState.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        job.cancel()
        return vm.uiState.value
    }

    @Test
    fun theRoutesFiltersBecomeTheSearchsFilters() {
        val cairo = Location2(7, "Cairo", "القاهرة", breadcrumbs = null, rank = null)
        val vm = viewModel(ListingRoute(kia, ModelWithMake(rio, kia), 500000, BodyType(3, "sedan", "Sedan"), cairo, 1600, CarConditionEnum.USED))

        val state = state(vm)
        // The make wins over the model when the route carries both.
        assertEquals(listOf(CarSelection(kia, null, null)), state.cars)
        assertEquals("Kia", vm.searchTitle)
        assertEquals(CarConditionEnum.USED, state.condition)
        assertEquals(mapOf("price" to ("" to "500000"), "power" to ("" to "1600")), state.ranges)
        assertEquals(listOf(Triple("body", "sedan", "Sedan"), Triple("city", "7", "Cairo")), state.choices)
    }

    @Test
    fun aSelectionReplacesTheFiltersAndFeedsTheFilterStateAndTheAdTargeting() {
        val vm = viewModel(ListingRoute())
        vm.applySelection(
            CarConditionEnum.NEW,
            listOf(Triple("brand", "1", "Old"), Triple("body", "SUV", "SUV"), Triple("model", "2", "Old")),
            mapOf("year" to ("2018" to "")),
            listOf(CarSelection(kia, rio, null), CarSelection(kia, ceed, null), CarSelection(audi, null, null)),
        )

        assertEquals(listOf(Triple("body", "SUV", "SUV"), Triple("brand", "5", "Kia"), Triple("model", "50", "Rio"),
            Triple("model", "51", "Ceed"), Triple("brand", "9", "Audi")), vm.selectedChoices.toList())
        val filter = vm.buildFilter(null, null, null, null)
        assertEquals(listOf(kia, audi), filter.makes)
        assertEquals(listOf(rio, ceed), filter.models)
        assertEquals(CarConditionEnum.NEW to ("2018" to ""), filter.condition to filter.yearRange)
        assertEquals(listOf("SUV"), filter.bodyTypes)

        val targeting = (vm.buildTrackingParams("3", true) as AdRequest).customTargeting
        assertEquals(listOf("Kia, Audi", "Rio, Ceed", "yes", "2018", "new", "suv", "3"),
            listOf("brarotia_make", "brarotia_model", "brarotia_imported", "year", "condition", "body_type", "slot_index").map { targeting[it] })

        // A quick filter toggles its choice; a filter's reset (after the interstitial's sink, which
        // gets the filter state) drops the filter's choices, and the cars for "car".
        vm.onQuickFilterAction("body=SUV")
        vm.onQuickFilterAction("fuel=diesel")
        val sunk = mutableListOf<FilterState>()
        FilterActionHandler({ state, next -> sunk += state; next() }, vm)("car")
        assertEquals(listOf(kia, audi), sunk.single().makes)
        assertEquals(listOf("brand", "model", "model", "brand", "fuel"), vm.selectedChoices.map { it.first })
        assertEquals(emptyList<CarSelection>(), vm.selectedCars.toList())
    }

    // A deep link's condition and imported flag are filters at once; its city (a location's slug)
    // once the stored location is found.
    @Test
    fun aDeepLinksConditionCityAndImportedFlagBecomeFilters() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        runBlocking { performSuspending(db, false, true) { it.execSQL("INSERT INTO location VALUES (7, 'Cairo', '', 2, 'cairo', NULL, NULL, '[]', 1, 1)") } }
        DatabaseHolder.database = db
        val vm = viewModel(ListingRoute(), "condition=new&city=cairo&imported=true")
        for (step in 1..500) if (vm.selectedChoices.size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(CarConditionEnum.NEW, vm.condition)
        assertEquals(setOf(Triple("special", "imported", controller.get().getString(R.string.imported)), Triple("city", "7", "Cairo")),
            vm.selectedChoices.toSet())
    }

    // An imported-cars link (the site's imported-car page, "imported=true") marks the filter state
    // that the interstitial is targeted at as imported.
    @Test
    fun anImportedLinksFilterStateIsImported() {
        val vm = viewModel(ListingRoute(), "imported=true")

        assertEquals(true, vm.buildFilter(null, null, null, null).isImported)
    }
}
