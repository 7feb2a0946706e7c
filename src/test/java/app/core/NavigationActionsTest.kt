/*
 * Builds a Compose graph holding ListingRoute with its type map, calls navigateToListings with a
 * make and a place, and decodes the route it pushed. The place is id 9 and its breadcrumbs are the
 * country, id 1, then the city, id 5. The route's location is checked for the city's id and for
 * the breadcrumb's Arabic name.
 */
package app.core

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.dispatch.ListingRoute
import app.dispatch.listingRouteTypeMap
import app.listing.Breadcrumbs
import app.listing.Location
import app.listing.VehicleMake
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A car's listings by its place: the search opens on the listing's city (its second breadcrumb),
// named as the listing shows it, in Arabic ("l1") too: the search's city chip reads that name.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationActionsTest {
    @Test
    fun listingsByPlaceOpenOnTheCityNamedInTheReadersLanguage() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Application>())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable<ListingRoute>(listingRouteTypeMap) {}
        }
        // Two breadcrumbs: the second, "القاهرة" with id 5, is the one the search is expected to
        // open on.
        val place = Location(9, "مدينة نصر", null, 3, listOf(Breadcrumbs(1, "مصر", 1), Breadcrumbs(5, "القاهرة", 2)), 1, 5, 9, null, "nasr-city", null)

        NavigationActions(nav).navigateToListings(VehicleMake(id = 7, slug = "kia", label = "Kia"), null, place)
        // The !! fails the test if the pushed route carries no location.
        val city = nav.currentBackStackEntry!!.toRoute<ListingRoute>().location!!
        assertEquals(5, city.id)
        // Both the "l1" key and an empty key give the breadcrumb's Arabic name, so the city reads
        // the same whichever key the chip passes.
        assertEquals(listOf("القاهرة", "القاهرة"), listOf(city.localizedTitle("l1"), city.localizedTitle("")))
    }
}
