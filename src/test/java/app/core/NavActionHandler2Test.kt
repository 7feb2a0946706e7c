/*
 * Builds a Compose navigation graph with a string start and two typed routes, pushes ReloadAction,
 * then drives two NavActionHandler2 instances, one per mode number. Mode 1 takes a title and a URL
 * and pushes a WebRoute carrying both. Mode 5 takes NavIntent5 and the current entry, and ends
 * with ReloadAction on top again.
 */
package app.core

import org.junit.Rule
import brarotia.brarotia_egypt.IdleMainLooper
import android.app.Application
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.filters.ReloadAction
import checkoutnav.NavIntent5
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The post-ad flow's handler: a web link opens the web page, and the flow's last step goes back
// to the reloaded screen, dropping the page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavActionHandler2Test {
    @get:Rule val idle = IdleMainLooper()
    @Test
    fun webLinkOpensThePageAndTheLastPostAdStepPopsBackToReload() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Application>())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable<ReloadAction> {}
            composable<WebRoute> {}
        }
        // ReloadAction goes on before the web page so the post-ad step has that screen below it to
        // return to.
        nav.navigate(ReloadAction)

        NavActionHandler2(nav, 1).invoke("Help", "https://example.invalid/help")
        // toRoute decodes the entry's arguments back into a WebRoute, so the equality checks both
        // the title and the URL.
        assertEquals(WebRoute("Help", "https://example.invalid/help"), nav.currentBackStackEntry!!.toRoute<WebRoute>())

        NavActionHandler2(nav, 5).invoke(NavIntent5, nav.currentBackStackEntry)
        // ReloadAction on top means the WebRoute entry pushed above it is no longer the current
        // destination.
        assertTrue(nav.currentDestination!!.hasRoute(ReloadAction::class))
    }
}
