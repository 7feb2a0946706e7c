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
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The More screen's login entry opens the login route on the root graph (NavigateAnalyticsAction).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginDestinationTest {
    @Test
    fun moreScreenLoginEntryOpensTheLoginScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun find(text: String): SemanticsNode? {
            for (step in 1..50) {
                nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }?.let { return it }
            }
            return null
        }
        find("Account")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Log in or sign up")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val field = find("Mobile / email address")
        assertTrue(nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.toString(), field != null)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
