/*
 * Starts the real MainActivity under Robolectric with native graphics, navigates its host
 * controller straight to OtherVehiclesRoute, clicks "New trucks" through its semantics action, and
 * checks what the first WebView in the window last loaded. waitFor advances virtual time on the
 * main looper and rereads the merged semantics text until a condition on the labels holds. nodes
 * reaches the Compose root by walking the view tree through find and views.
 */
package app.more

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import brarotia.brarotia_egypt.MainActivity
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

// The More screen's "other vehicles" tile navigates the root controller to OtherVehiclesRoute
// (NavigationAction kind 2); its "New trucks" option opens the site's new-trucks page.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherVehiclesTest {
    /**
     * The rule is applied around the test so the activity starts from the app state the rule sets
     * up.
     */
    @get:Rule val fresh = FreshAppState()
    @Test
    fun newTrucksOpensItsWebPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        // The test waits for the first screen's "Account" label, so the screen has composed before
        // it navigates.
        waitFor(root) { "Account" in it }
        activity.navHostHolder.navHostController.navigate(OtherVehiclesRoute.INSTANCE)
        // The returned labels are reused for the assertion below, and their toString is the
        // failure message.
        val labels = waitFor(root) { "New trucks" in it }
        assertTrue(labels.toString(), "Other vehicles" in labels && "New buses" in labels)
        // first throws if no merged node has exactly this text. The OnClick action is invoked
        // directly rather than sending a touch, and !! fails if the node has no click action.
        nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "New trucks" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Waiting until "New buses" is gone shows that the options screen has been left.
        waitFor(root) { "New buses" !in it }
        // find returns the first WebView in depth-first order; the shadow records the url of the
        // last load call.
        assertEquals("https://eg.autos.example/en/new-trucks", shadowOf(find<WebView>(root)).lastLoadedUrl)
        controller.close()
        // Closing destroys the activity, and idling runs main-looper work posted during that
        // teardown.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        // Fifty steps of 200 ms cap the wait at ten seconds of Robolectric's virtual clock.
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            // If the condition never holds, the last labels read are still returned, and the
            // caller's assertions report them.
            if (done(labels)) break
        }
        return labels
    }

    /**
     * Measure and layout run first so the semantics tree reflects the latest composition. Merging
     * folds child text into its clickable parent, and that parent is the node whose OnClick gets
     * invoked.
     */
    private fun nodes(root: View): List<SemanticsNode> =
        find<ViewRootForTest>(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * reified T lets the as? check test the runtime type. The first match in pre-order wins.
     */
    private inline fun <reified T> find(view: View): T? = views(view).firstNotNullOfOrNull { it as? T }

    /**
     * Builds a lazy pre-order walk: the view itself, then each child's subtree in index order. A
     * view that is not a ViewGroup yields only itself.
     */
    private fun views(view: View): Sequence<Any> = sequenceOf<Any>(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())
}
