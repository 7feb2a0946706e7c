/*
 * Starts MainActivity under Robolectric, pushes a saved-ads screen and then the login on top of
 * it, presses back, and checks that the saved-ads entry received AUTH_RESULT false. The texts
 * helper advances the main looper, forces a Compose layout and reads every merged semantics text,
 * so each call both moves the UI on and samples it.
 */
package app.auth.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.work.NavigationHelper
import brarotia.brarotia_egypt.MainActivity
import favorite.SavedAdRoute
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// Backing out of the login (ResetStateAction's third kind) hands AUTH_RESULT false to the screen
// that opened it, as a cancelled login.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginBackTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun backFromLoginReportsACancelledLogin() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts(): List<String> {
            // Lets 200 ms of main-looper time pass so that posted recompositions and navigation
            // run before the tree is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        // Makes up to 50 passes, about ten seconds of looper time, until "Account" shows and the
        // nav host can be used.
        for (step in 1..50) if ("Account" in texts()) break
        val navController = activity.navHostHolder.navHostController
        navController.navigate(SavedAdRoute)
        // SavedAdRoute is pushed first so that the login has a screen beneath it to hand its
        // result to.
        NavigationHelper.navigateToLogin(navController, isMobileSignupAllowed = true)
        for (step in 1..50) if ("Log in or sign up" in texts()) break
        assertTrue("Log in or sign up" in texts())
        activity.onBackPressedDispatcher.onBackPressed()
        // One more pass lets the back press pop the login before the current entry is read.
        texts()
        val entry = navController.currentBackStackEntry!!
        // The route is matched by its suffix because the route text holds more than the class
        // name.
        assertTrue(entry.destination.route.orEmpty(), entry.destination.route.orEmpty().endsWith("SavedAdRoute"))
        assertEquals(false, entry.savedStateHandle.get<Boolean>("AUTH_RESULT"))
        // Closing the activity and idling once more lets its teardown run while the main looper
        // still works.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
