package fasttrack

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.listing.ListingModel
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import listingdetail.FinancingClickHandler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A listing's "apply for financing" (FinancingClickHandler, the details page's financing callback)
// opens the fast-track form for the car's model, with the form's fields and its submit button.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FastTrackRouteTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun financingClickOpensTheFastTrackForm() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        val main = activity.getViewModel()
        FinancingClickHandler(main.analytics, main.userManager, activity.navHostHolder.navHostController)
            .submit(ListingModel(listingId = 4711), "Skoda Octavia", "5", "+20", 650000, 20, true, 12, 34, "fast_track")
        val labels = waitFor(root) { "Skoda Octavia" in it }
        assertTrue(labels.toString(), "Skoda Octavia" in labels && "Full name" in labels && "Submit application" in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (done(labels)) break
        }
        return labels
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
