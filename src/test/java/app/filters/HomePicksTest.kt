/*
 * Checks that each home pick builds a listings route holding that pick alone. For every pick, a
 * throwaway NavHostController with a test navigator and two destinations ("start" and
 * ListingRoute) runs the select action from its start entry. The route is then read back off the
 * current back stack entry and compared with the expected ListingRoute. The activity is set up
 * first so that its view model can back each BackstackAdHandler, and it is closed and the main
 * looper drained at the end.
 */
package app.filters

import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.navigation.toRoute
import app.analytics.AnalyticsLogger
import app.core.BackstackAdHandler
import app.dispatch.ListingRoute
import app.dispatch.listingRouteTypeMap
import app.dto.ListingActions
import app.dto.UserData
import app.listing.BodyType
import brarotia.brarotia_egypt.MainActivity
import core.model.enums.CarConditionEnum
import domain.make.Make
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import location.Location2
import model.Model
import model.ModelWithMake
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The home's picks (a brand, a model, a budget, a body type, a city, an engine size) go through the
// main view model's interstitial and open the listings with that pick alone as their filter.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomePicksTest {
    @get:Rule val fresh = FreshAppState()
    /**
     * An analytics stub whose every call is a no-op, so the picks log nothing.
     */
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * A ListingActions stub with fixed answers: it is always ready, its keys are "en", its flows
     * are empty, and it has no count and no settings.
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
    fun eachHomePickOpensTheListingsWithItAlone() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The route a pick opens from a resumed screen of a controller that knows ListingRoute.
        fun pick(select: (BackstackAdHandler, NavBackStackEntry) -> Unit): ListingRoute {
            // A new controller for each pick, so each one starts from "start" and no earlier
            // pick's route sits on its back stack.
            val nav = NavHostController(activity)
            // Registered before the graph is built, because both destination builders look the
            // navigator up by its "test" name.
            nav.navigatorProvider.addNavigator(TestNavigator())
            nav.setLifecycleOwner(activity)
            nav.graph = nav.createGraph(startDestination = "start") {
                destination(NavDestinationBuilder(nav.navigatorProvider["test"], "start"))
                // Built from ListingRoute's class with listingRouteTypeMap, so the route's Make,
                // ModelWithMake, BodyType, Location2 and enum arguments can be stored in the entry
                // and read back by toRoute.
                destination(NavDestinationBuilder(nav.navigatorProvider["test"], ListingRoute::class, listingRouteTypeMap))
            }
            // The select action runs on the "start" entry; toRoute then reads whichever entry it
            // left as current.
            select(BackstackAdHandler(activity.getViewModel(), nav), nav.currentBackStackEntry!!)
            return nav.currentBackStackEntry!!.toRoute()
        }
        val kia = Make(5, "Kia", slug = "kia")
        val rio = ModelWithMake(Model(50, 5, "Rio", slug = "rio"), kia)
        val sedan = BodyType(3, "sedan", "Sedan")
        val cairo = Location2(7, "Cairo", breadcrumbs = null, rank = null)

        // BrandModelSelectAction's last argument picks what it sets: with 1 the Kia make lands in
        // make, with 0 the Rio model lands in model, and condition is ALL in both.
        assertEquals(ListingRoute(make = kia, condition = CarConditionEnum.ALL),
            pick { search, entry -> BrandModelSelectAction(analytics, userManager, "en", search, entry, 1)(kia) })
        assertEquals(ListingRoute(model = rio, condition = CarConditionEnum.ALL),
            pick { search, entry -> BrandModelSelectAction(analytics, userManager, "en", search, entry, 0)(rio) })
        // The index is FilterSelectAction's kind: 0 puts 300000 in maxPrice, 1 the sedan in
        // bodyType, 2 Cairo in location and 3 puts 1600 in maxCc.
        assertEquals(listOf(ListingRoute(maxPrice = 300000, condition = CarConditionEnum.ALL), ListingRoute(bodyType = sedan, condition = CarConditionEnum.ALL),
            ListingRoute(location = cairo, condition = CarConditionEnum.ALL), ListingRoute(maxCc = 1600, condition = CarConditionEnum.ALL)),
            listOf(300000, sedan, cairo, 1600).mapIndexed { kind, value -> pick { search, entry -> FilterSelectAction(analytics, userManager, search, entry, kind)(value) } })
        // Closing and then draining the main looper lets the activity's teardown finish before the
        // next test starts.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * The name matches the navigatorProvider["test"] lookups; each destination it creates is a plain
 * NavDestination.
 */
@Navigator.Name("test")
private class TestNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}
