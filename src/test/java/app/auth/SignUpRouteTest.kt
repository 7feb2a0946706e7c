package app.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.auth.navigation.ResetPasswordRoute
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
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The build's login screen (EmailOrPhoneScreen) has no sign-up tap (ActionRunner kind 3 belongs to
// a login screen the tree lacks), so the test opens the routes on the root controller. The back
// end is not reached: the sign-up fails and the screen shows the failure.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpRouteTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun signUpShowsItsFailureAndResetPasswordOpens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        fun waitFor(check: (List<String>) -> Boolean): List<String> {
            var labels = emptyList<String>()
            // In real time: the sign-up's failure comes from OkHttp's threads.
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) { labels = texts(); if (check(labels)) break; Thread.sleep(20) }
            return labels
        }
        waitFor { "Account" in it }
        activity.navHostHolder.navHostController.navigate(SignUpRoute(SignUpOptions(true, true, false), null))
        assertTrue(waitFor { "Start your car journey" in it }.toString(), "Start your car journey" in texts())
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        listOf("user@example.com", "password1", "password1").zip(fields) { text, field ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            nodes()
        }
        val before = texts()
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Continue" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val after = waitFor { labels -> labels.any { it !in before } }
        assertTrue(after.toString(), after.any { it !in before })
        activity.navHostHolder.navHostController.navigate(ResetPasswordRoute("reset-1"))
        assertTrue(waitFor { "Choose a new password" in it }.toString(), "Choose a new password" in texts())
        // The failure's snackbar times out on a background clock seconds later, and its resumption
        // is posted to the main looper: once Robolectric clears that looper at the test's end, Compose's
        // AndroidUiDispatcher.Main (shared by the later tests) never runs again. Destroying the activity
        // cancels the snackbar's timer (and the view model's scope) while the looper still runs.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
