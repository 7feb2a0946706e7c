/*
 * Starts the whole MainActivity under Robolectric with native graphics, finds its Compose root and
 * reads text from the merged semantics tree. The waitFor helper advances the main looper until a
 * label appears: first for the start screen, then for the car form that
 * MaintenanceCarNavigationLambda opens from the current back stack entry.
 */
package app.dispatch2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.variant.model.Variant
import brarotia.brarotia_egypt.MainActivity
import data.maintenance.UserMaintenanceCar
import domain.make.Make
import java.time.Duration
import model.Model
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A car's edit (MaintenanceCarNavigationLambda kind 0) opens the car form with the car in its
// route: the form, over the car graph's view model, starts from the car's make, model, year and
// kilometres.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceCarEditTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun editingACarOpensTheFormWithItsData() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        // Polls up to 50 times, at 200 ms of looper time each, so about 10 s in all. It returns
        // the last labels read even when the text never showed, and the assertion then reports
        // them.
        fun waitFor(text: String): List<String> {
            var labels = emptyList<String>()
            for (step in 1..50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                labels = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap {
                    listOfNotNull(it.config.getOrNull(SemanticsProperties.Text)?.joinToString(), it.config.getOrNull(SemanticsProperties.EditableText)?.text)
                }
                if (labels.any { text in it }) break
            }
            return labels
        }
        // Once "Account" is shown, the start screen is up and the host has a current entry to
        // navigate from.
        waitFor("Account")
        val nav = activity.navHostHolder.navHostController
        val car = UserMaintenanceCar(11, Make(5, "Kia", slug = "kia"), Model(7, 5, "Sportage", slug = "sportage"), Variant(1, 7, "LX", slug = "lx"), 2017, 90000, 40, null, 2, null)
        MaintenanceCarNavigationLambda(nav.currentBackStackEntry!!, nav, 0).invoke(car)

        val labels = waitFor("Total km driven so far")
        // A merged node joins its texts with ", ", so a picker label and its value read as "Select
        // car, Kia"; "90000" and "40" come as editable text.
        val shown = listOf("Edit car", "Select car, Kia", "Select car model, Sportage", "Enter car year, 2017", "90000", "40")
        assertTrue(labels.toString(), labels.containsAll(shown))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches the view tree depth-first and takes the first ViewRootForTest found as the Compose
     * root.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
