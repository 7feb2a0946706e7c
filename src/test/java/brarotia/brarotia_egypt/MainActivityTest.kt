package brarotia.brarotia_egypt

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import feedback.CheckoutViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule

// The program's start: the manifest's application builds its component, MainActivity gets its view
// model and content from it, and the main screen comes up with its tab bar and the home tab. Drawn
// as the start command draws it, with native graphics. The More screen's "Rate and review" opens
// the feedback sheet.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun startsOnTheMainScreenWithItsTabs() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Frames come on the clock: the bar shows once the tab host's first entry is collected.
        var labels = emptyList<String>()
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if ("Search by car brand or model" in labels) break
        }
        assertTrue(labels.toString(), labels.containsAll(listOf("Home", "Used cars", "New cars", "Account", "Search by car brand or model")))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The More screen's "Rate and review" opens the main screen's feedback sheet (its rating page)
    // for the More screen: HomeTrackingAction hands its source to the main screen's feedback entry;
    // only its close button closes it.
    @Test
    fun rateAndReviewOpensTheFeedbackSheet() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = controller.get().window.decorView
        fun nodes(view: View): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(view)?.apply { measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
        }
        fun find(view: View, label: String) = nodes(view).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        // Looked for in real time (10 s at most), the main looper running.
        fun waitFor(label: String, step: () -> Unit = {}): SemanticsNode {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                find(root, label)?.let { return it }
                check(System.currentTimeMillis() < end) { "no $label" }
                step()
                Thread.sleep(20)
            }
        }
        waitFor("Account").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Rate and review") {
            nodes(root).firstOrNull { n -> SemanticsActions.ScrollBy in n.config }?.let { n -> n.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Among the shown dialogs (the notification reminder, read off the main thread, may come after the sheet), in real time,
        // the main looper running also while no dialog is shown yet (the sheet's own comes at its next frames).
        val end = System.currentTimeMillis() + 10_000
        var rating: SemanticsNode? = null
        while (rating == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            rating = ShadowDialog.getShownDialogs().toList().firstNotNullOfOrNull { dialog -> dialog.window?.decorView?.let { find(it, "How was your experience?") } }
            if (rating == null) Thread.sleep(20)
        }
        assertTrue(rating != null)
        assertEquals("more_screen", ViewModelProvider(controller.get())[CheckoutViewModel::class.java].text)
        // Its close button is its way out (the first commit's sheet ignores its dismiss requests): a swipe, a tap
        // outside and back leave it up and drawn, not hidden with its dialog left over the screen.
        val dialog = ShadowDialog.getShownDialogs().first { it.window?.decorView?.let { v -> find(v, "How was your experience?") } != null } as ComponentDialog
        val sheet = dialog.window!!.decorView
        val ways = listOf<() -> Unit>(
            { nodes(sheet).first { SemanticsActions.Dismiss in it.config }.config[SemanticsActions.Dismiss].action!!() },
            { nodes(sheet).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.singleOrNull()?.contains("Close sheet") == true }.config[SemanticsActions.OnClick].action!!() },
            { dialog.onBackPressedDispatcher.onBackPressed() },
        )
        for (way in ways) {
            way()
            repeat(10) { nodes(sheet) }
            assertTrue(dialog.isShowing && find(sheet, "How was your experience?")!!.boundsInWindow.height > 0f)
        }
        nodes(sheet).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") }.config[SemanticsActions.OnClick].action!!()
        repeat(10) { nodes(root) }
        assertTrue(!dialog.isShowing)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
