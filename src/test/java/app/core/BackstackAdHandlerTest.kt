package app.core

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.dispatch.ListingRoute
import app.dispatch.listingRouteTypeMap
import app.filters.FilterSelectAction
import brarotia.brarotia_egypt.MainActivity
import core.model.enums.CarConditionEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The home's budget and engine-size picks (FilterSelectAction kinds 0 and 3) pass the main view
// model's ad gate (no ad is loaded) and open the car listings with the pick in its own filter.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackstackAdHandlerTest {
    @Test
    fun aBudgetOrEngineSizePickOpensTheListingsWithIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = controller.get().getViewModel()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var home: NavBackStackEntry? = null
        var handler: BackstackAdHandler? = null
        var nav: androidx.navigation.NavHostController? = null
        host.get().setContent {
            val navController = rememberNavController()
            nav = navController
            handler = BackstackAdHandler(vm, navController)
            NavHost(navController, startDestination = "home") {
                composable("home") { home = it }
                composable<ListingRoute>(listingRouteTypeMap) {}
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        fun pick(kind: Int, value: Int): ListingRoute {
            FilterSelectAction(vm.analytics, vm.userManager, handler!!, home!!, kind).invoke(value)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            val route = nav!!.currentBackStackEntry!!.toRoute<ListingRoute>()
            nav!!.popBackStack()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            return route
        }

        val budget = pick(0, 200000)
        assertEquals(listOf(200000, null, CarConditionEnum.ALL), listOf(budget.maxPrice, budget.maxCc, budget.condition))
        val engine = pick(3, 1600)
        assertEquals(listOf(null, 1600), listOf(engine.maxPrice, engine.maxCc))

        host.close()
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
