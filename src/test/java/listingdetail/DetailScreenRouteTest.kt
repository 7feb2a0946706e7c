package listingdetail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.details.navigateToListing
import app.dto.ModelCache
import app.listing.ContactDetails
import app.listing.ListingModel
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// A tap on a saved ad or a listing registers the listing in ModelCache and opens its details page
// with its key (navigateToListing); the page shows the cached listing before any load.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreenRouteTest {
    @Test
    fun detailsPageShowsTheCachedListing() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        val listing = ListingModel(listingId = 4711, title = "Skoda Octavia 2019", price = 650000, contactDetails = ContactDetails(mobile = "01001234567"))
        activity.navHostHolder.navHostController.navigateToListing(ModelCache.register(listing), null, "favorite")
        val labels = waitFor(root) { "Skoda Octavia 2019" in it }
        assertTrue(labels.toString(), "Skoda Octavia 2019" in labels && "01001234567" in labels && "Car details" in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = composeRoot(root)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (done(labels)) break
        }
        return labels
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
