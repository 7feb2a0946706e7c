package app.more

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

// The Account tab of the main screen opens the More screen (MoreNavigationRoute over HomeScreen).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTabTest {
    @Test
    fun accountTabShowsTheMoreScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        var tab: SemanticsNode? = null
        for (step in 1..50) {
            tab = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Account" }
            if (tab != null) break
        }
        tab!!.config[SemanticsActions.OnClick].action!!.invoke()
        var labels = emptyList<String>()
        for (step in 1..50) {
            labels = texts()
            if ("More on Brarotia" in labels) break
        }
        assertTrue(labels.toString(), "More on Brarotia" in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
