package app.core

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import favorite.SavedAdRoute
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf

// The More screen's saved-ads entry: a signed-in user goes straight to the saved ads.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackStackVisibilityActionTest {
    // The snapshot writes' apply notice, queued on the main looper, is run before the test ends.
    @After fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()
    @Test
    fun signedInUserOpensTheSavedAds() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Application>())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "more") {
            composable("more") {}
            composable<SavedAdRoute> {}
        }

        BackStackVisibilityAction(nav, true, mutableStateOf(true), 1).invoke(nav.currentBackStackEntry)

        assertTrue(nav.currentDestination!!.hasRoute(SavedAdRoute::class))
    }
}
