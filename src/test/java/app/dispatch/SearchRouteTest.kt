package app.dispatch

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

// The listings' search bar (the "Used cars" tab's top bar) opens the search (SearchRoute) with its condition chips.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchRouteTest {
    @Test
    fun theListingsSearchBarOpensTheSearch() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun usedCars() = nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("Used cars") == true }
        for (step in 1..50) if (usedCars().isNotEmpty()) break
        usedCars().first().config[SemanticsActions.OnClick].action!!.invoke()
        for (step in 1..50) if (usedCars().size > 1) break
        usedCars().minBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
        var labels = emptyList<String>()
        for (step in 1..50) {
            labels = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if ("USED" in labels) break
        }
        assertTrue(labels.toString(), labels.containsAll(listOf("ALL", "USED", "NEW")))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
