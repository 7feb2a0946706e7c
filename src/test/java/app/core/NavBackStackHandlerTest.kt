/*
 * Runs NavBackStackHandler against a NavHostController whose lifecycle owner is a real
 * ComponentActivity. Its destinations come from a bare test navigator, not from Compose. The graph
 * has a string home plus NewCarRoute and ListingRoute, the latter with its argument type map. tap
 * builds a fresh handler for each call from the mode and the current entry, so two mode-0 taps
 * check that repeats leave the stack unchanged.
 */
package app.core

import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.navigation.toRoute
import app.dispatch.ListingRoute
import app.dispatch.listingRouteTypeMap
import car.route.NewCarRoute
import core.model.enums.CarConditionEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The tabs' "view all" links: mode 0 opens the new-cars tab over the start screen, once however
// often it is tapped; mode 1 the car listings of used cars.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavBackStackHandlerTest {
    @Test
    fun newCarsOpenOnceOverTheStartAndUsedCarsOpenTheirListings() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val nav = NavHostController(host.get())
        // The activity's lifecycle becomes the entries' parent lifecycle, so entries can move to
        // resumed as the activity does.
        nav.setLifecycleOwner(host.get())
        nav.navigatorProvider.addNavigator(PlainNavigator())
        // The navigator is looked up by the name in its @Navigator.Name annotation.
        val plain = nav.navigatorProvider.get<PlainNavigator>("plain")
        nav.graph = nav.createGraph(startDestination = "home") {
            destination(NavDestinationBuilder(plain, "home"))
            destination(NavDestinationBuilder(plain, NewCarRoute::class, emptyMap()))
            // ListingRoute needs listingRouteTypeMap so its custom-typed arguments, such as
            // condition, can be written and read back.
            destination(NavDestinationBuilder(plain, ListingRoute::class, listingRouteTypeMap))
        }
        fun tap(mode: Int) = NavBackStackHandler(nav, mode)(nav.currentBackStackEntry!!)

        tap(0)
        tap(0)
        // mapNotNull drops entries without a route, such as the graph's own.
        // substringAfterLast('.') turns a qualified route such as "car.route.NewCarRoute" into
        // "NewCarRoute". Exactly two names means the second tap(0) added no entry.
        assertEquals(listOf("home", "NewCarRoute"), nav.currentBackStack.value.mapNotNull { it.destination.route?.substringAfterLast('.') })
        assertEquals(true, nav.currentDestination!!.hasRoute(NewCarRoute::class))
        tap(1)
        // The condition is decoded through the type map from the entry that mode 1 pushed.
        assertEquals(CarConditionEnum.USED, nav.currentBackStackEntry!!.toRoute<ListingRoute>().condition)
        host.close()
    }
}

/** A navigator whose destinations are shown at once, with no transition, as their entries resume. */
@Navigator.Name("plain")
private class PlainNavigator : Navigator<NavDestination>() {
    /**
     * Only createDestination is overridden, so navigate and pop use the base Navigator's default
     * back stack handling.
     */
    override fun createDestination() = NavDestination(this)
}
