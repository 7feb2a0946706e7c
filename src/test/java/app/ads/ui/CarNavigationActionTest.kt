/*
 * Checks which listing filter CarNavigationAction puts into the typed ListingRoute for each kind.
 * Robolectric supplies an Application so a real NavHostController can be built. The graph
 * registers ListingRoute with listingRouteTypeMap, which lets toRoute decode the make and model
 * objects back from the current back-stack entry.
 */
package app.ads.ui

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.core.NavigationActions
import app.dispatch.ListingRoute
import app.dispatch.listingRouteTypeMap
import app.listing.ListingModel
import app.listing.VehicleMake
import app.listing.VehicleModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A car's make/model tap opens the listings: kind 0 sends the model (with its make), the default
// kind the make alone.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarNavigationActionTest {
    @Test
    fun modelKindSendsTheModelAndTheDefaultKindTheMakeAlone() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Application>())
        // Composable destinations need ComposeNavigator in the provider, so it is added before the
        // graph is set.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable<ListingRoute>(listingRouteTypeMap) {}
        }
        val make = VehicleMake(id = 7, slug = "kia", label = "Kia")
        // The listing carries only its VehicleModel, and the make is handed to the action
        // separately.
        val car = ListingModel(vehicleModel = VehicleModel(id = 70, slug = "rio", label = "Rio"))

        CarNavigationAction(0, NavigationActions(nav), car, make).invoke()
        val byModel = nav.currentBackStackEntry!!.toRoute<ListingRoute>()
        assertNull(byModel.make)
        // The route's model wraps the vehicle model, hence model!!.model, and id 70 is the Rio's.
        assertEquals(70, byModel.model!!.model.id)

        // Kind 3 is not 0, so it takes the default branch. This second navigation pushes onto the
        // same back stack, and currentBackStackEntry is the newer entry.
        CarNavigationAction(3, NavigationActions(nav), car, make).invoke()
        val byMake = nav.currentBackStackEntry!!.toRoute<ListingRoute>()
        assertEquals(7, byMake.make!!.id)
        assertNull(byMake.model)
    }
}
