package main

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.core.MainRoute
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.nav.NavHostHolder

// The root host opens at the main screen, on the holder's controller.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavHostContentTest {
    @Test
    fun theHostOpensAtTheMainScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            NavHostContent.render(NavHostHolder(navController, activity))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navController.currentDestination!!.hasRoute(MainRoute::class))
    }
}
