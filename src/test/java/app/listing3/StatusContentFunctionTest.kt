/*
 * Composes two StatusContentFunction blocks in one Column on a Robolectric activity and lets the
 * main looper run. It then finds the Compose root under the window's decor view and reads the
 * merged semantics tree to check which texts appear, in order. The activity is closed and the
 * looper drained at the end.
 */
package app.listing3

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The version caption formats the status into R.string.app_version; the button kinds draw it as it is.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatusContentFunctionTest {
    @Test
    fun theCaptionShowsTheVersionAndTheButtonTextTheStatus() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            Column {
                // The second argument picks the kind. Here 2 gives the version caption and 5 a
                // button, as the expected texts below show.
                StatusContentFunction("1.2.3", 2)(this)
                StatusContentFunction("Renew", 5)(this)
            }
        }
        // Idling 200 ms on the main looper runs the posted composition and frame work before the
        // tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Layout is forced so the semantics match the current composition. Merging folds a
        // button's child text into the button's own node.
        val nodes = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Text holds a list of strings, so it is joined into one. Nodes with no Text, such as the
        // Column, are dropped.
        val texts = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertEquals(listOf("Version 1.2.3", "Renew"), texts)
        // Closing destroys the activity, and the final idle runs the teardown callbacks that
        // posts.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search that returns the first view implementing ViewRootForTest. It gives null
     * when the tree holds no Compose view.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
