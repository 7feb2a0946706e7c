/*
 * Renders LocationSelectionScreen in a bare ComponentActivity with a fixed state and
 * LocalUserManager provided. It then finds nodes in the Compose semantics tree and fires their
 * click actions without a Compose test rule. composeRoot walks the view tree to the Compose root,
 * and texts maps each node's text to its node.
 */
package app.location

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.dto.ListingActions
import app.result.Success
import feedback2.AppLocals.LocalUserManager
import location.Location2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

// The loaded location list shows the cities in the user's language; a tap hands the city on.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationSelectionScreenTest {
    @Test
    fun theListShowsTheCitiesInTheUsersLanguage() {
        // A dynamic proxy in which getKey answers l1 and every other method returns null, so
        // calling a member that returns a primitive would throw on unboxing.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ListingActions::class.java)) { _, m, _ ->
            if (m.name == "getKey") "l1" else null
        } as ListingActions
        // Only titleL1 is Arabic, so finding the Arabic text shows that the screen used the user's
        // language.
        val cairo = Location2(id = 1, title = "Cairo", titleL1 = "القاهرة", breadcrumbs = null, rank = null)
        val chosen = mutableListOf<Location2>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            CompositionLocalProvider(LocalUserManager provides user) {
                // The second lambda records each location handed on, and the first is a no-op.
                LocationSelectionScreen(LocationUiState(null, null, Success(emptyList()), Success(listOf(cairo))), null, {}, { chosen += it }, PaddingValues())
            }
        }
        // Advances the main looper 500 ms so composition and layout finish before the tree is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // getValue throws NoSuchElementException if no node shows the Arabic title. The node's
        // OnClick action is invoked directly.
        texts(activity).getValue("القاهرة").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(cairo), chosen)
        controller.close()
        // Idling after close lets the activity's teardown tasks run within this test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Nodes are keyed by their joined text. Nodes without text share the null key, and because
     * associateBy keeps the last entry, duplicates collapse to the last node.
     */
    private fun texts(activity: ComponentActivity) = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner
        .getAllSemanticsNodes(mergingEnabled = true)
        .associateBy { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Depth-first search from the given view, returning the first ViewRootForTest found, or null.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
