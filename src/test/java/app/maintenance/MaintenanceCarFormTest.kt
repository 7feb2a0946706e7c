package app.maintenance

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.dispatch2.AddOrEditMaintenanceCarRoute
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The home's add-car tap opens the car form, the start of the car graph; its year field opens the
// year input over the same view model (kept on the graph's entry), whose confirmed year (checked by
// DispatchingTask kind 0) comes back to the form.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceCarFormTest {
    @Test
    fun aConfirmedYearComesBackToTheCarForm() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)).let { root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        fun waitFor(text: String): List<String> {
            var labels = emptyList<String>()
            for (step in 1..50) { labels = texts(); if (labels.any { text in it }) break }
            return labels
        }
        fun click(text: String) = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains(text) == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Account")
        activity.navHostHolder.navHostController.navigate(AddOrEditMaintenanceCarRoute(null))
        assertTrue(waitFor("Total km driven so far").toString(), texts().any { "Enter car year" in it })
        click("Enter car year")
        waitFor("Confirm")
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2020"))
        waitFor("2020")
        click("Confirm")
        val labels = waitFor("Total km driven so far")
        assertTrue(labels.toString(), labels.any { "2020" in it && "Enter car year" in it })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
