package app.core

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The tabs' "view all" links: mode 0 opens the new-cars tab over the start screen, once however
// often it is tapped; mode 1 the car listings of used cars.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavBackStackHandlerTest {
    @Test
    fun newCarsOpenOnceOverTheStartAndUsedCarsOpenTheirListings() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var nav: NavHostController? = null
        host.get().setContent {
            val navController = rememberNavController()
            nav = navController
            NavHost(navController, startDestination = "home") {
                composable("home") {}
                composable<NewCarRoute> {}
                composable<ListingRoute>(listingRouteTypeMap) {}
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val navController = nav!!
        fun tap(mode: Int) {
            NavBackStackHandler(navController, mode)(navController.currentBackStackEntry as NavBackStackEntry)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        }

        tap(0)
        tap(0)
        assertEquals(listOf("home", "NewCarRoute"), navController.currentBackStack.value.mapNotNull { it.destination.route?.substringAfterLast('.') })
        assertEquals(true, navController.currentDestination!!.hasRoute(NewCarRoute::class))
        tap(1)
        assertEquals(CarConditionEnum.USED, navController.currentBackStackEntry!!.toRoute<ListingRoute>().condition)

        host.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
