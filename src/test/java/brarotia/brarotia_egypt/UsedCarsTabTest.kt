package brarotia.brarotia_egypt

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The "Used cars" tab of the main screen opens the car listings (ListingRoute) with their filter row.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UsedCarsTabTest {
    @Test
    fun theUsedCarsTabShowsTheListings() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val texts = { composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsProperties.Text) != null } }
        val tab = { texts().firstOrNull { it.config[SemanticsProperties.Text].joinToString() == "Used cars" } }
        for (step in 1..50) {
            if (tab() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        tab()!!.config[SemanticsActions.OnClick].action!!.invoke()
        var labels = emptyList<String>()
        for (step in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = texts().map { it.config[SemanticsProperties.Text].joinToString() }
            if ("city" in labels) break
        }
        assertTrue(labels.toString(), labels.containsAll(listOf("car", "city", "price")))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
