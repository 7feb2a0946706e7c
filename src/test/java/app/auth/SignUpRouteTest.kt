package app.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.auth.navigation.SignUpOptions
import app.auth.navigation.SignUpRoute
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The build's login screen (EmailOrPhoneScreen) has no sign-up tap (ActionRunner kind 3 belongs to
// a login screen the tree lacks), so the test opens the route on the root controller. It sends no
// request (neither the sign-up nor the reset password's token check): a request started here left
// the Compose dispatcher of this sandbox waiting, and the later MainActivity tests' effects never ran.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpRouteTest {
    @Test
    fun signUpRouteShowsTheSignUpScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        fun waitFor(check: (List<String>) -> Boolean): List<String> {
            var labels = emptyList<String>()
            for (step in 1..50) { labels = texts(); if (check(labels)) break }
            return labels
        }
        waitFor { "Account" in it }
        activity.navHostHolder.navHostController.navigate(SignUpRoute(SignUpOptions(true, true, false), null))
        assertTrue(waitFor { "Start your car journey" in it }.toString(), "Start your car journey" in texts())
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
