/*
 * Starts MainActivity under Robolectric and calls FinancingClickHandler.submit directly. It then
 * reads the Compose semantics tree to check that the fast-track form appears. The second test runs
 * against a fake back end that answers the finance_leads path with 422 and an error body, then
 * checks that the error text shows legibly. composeRoot finds the Compose root in the view tree,
 * and nodes lays it out and lists the merged semantics nodes. waitFor repeats that read while
 * idling the main looper, until a predicate holds or ten real seconds pass.
 */
package fasttrack

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import brarotia.brarotia_egypt.legible
import brarotia.brarotia_egypt.withFakeBackEnd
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
        // Waits until the first screen has composed its Account label, so the app's UI is up
        // before the handler navigates.
        waitFor(root) { "Account" in it }
        val main = activity.getViewModel()
        // The handler gets the activity's own analytics, user manager and nav controller, so the
        // navigation lands in the running app; the model name passed here is the text later
        // awaited on the form.
        FinancingClickHandler(main.analytics, main.userManager, activity.navHostHolder.navHostController)
            .submit(ListingModel(listingId = 4711), "Skoda Octavia", "5", "+20", 650000, 20, true, 12, 34, "fast_track")
        val labels = waitFor(root) { "Skoda Octavia" in it }
        // The message is the full list of texts found, so a failure shows what the screen held
        // instead.
        assertTrue(labels.toString(), "Skoda Octavia" in labels && "Full name" in labels && "Submit application" in labels)
        controller.close()
        // Idling after close runs the main-thread work that teardown queued, so none of it carries
        // into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The server's refusal of the filled form's lead is told in the form's snackbar, readable in the app's colours.
    @Test
    fun aRefusedLeadShowsTheServersErrorInTheSnackbar() = withFakeBackEnd({ request ->
        if (request.url.encodedPath.endsWith("finance_leads")) 422 to """{"success": false, "errors": ["Lead refused"]}""" else 200 to "{}"
    }) { controller ->
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        val main = activity.getViewModel()
        FinancingClickHandler(main.analytics, main.userManager, activity.navHostHolder.navHostController)
            .submit(ListingModel(listingId = 4712), "Kia Rio", "3", "+20", 400000, 20, true, 12, 34, "fast_track")
        waitFor(root) { "Kia Rio" in it }
        // Fills the editable fields in semantics-tree order with name, phone and e-mail; zip stops
        // at the shorter list, so any further fields stay empty and the order of fields on the
        // form matters.
        nodes(root).filter { SemanticsActions.SetText in it.config }.zip(listOf("Omar", "1001234567", "o@example.com"))
            .forEach { (field, text) -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
        // Lets the typed values settle into the form's state before the submit button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // A tap is simulated by invoking the OnClick action of the node whose text is exactly
        // "Submit application".
        nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Submit application" }.config[SemanticsActions.OnClick].action!!.invoke()
        // The refused lead's answer arrives off the main thread, so this waits in real time for
        // the error text.
        waitFor(root) { "Lead refused" in it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // past the snackbar's fade-in
        assertTrue(legible(root, nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Lead refused" }))
    }

    /**
     * Measures and lays out before reading, so the nodes reflect the latest composition; merging
     * folds child texts into their clickable parents.
     */
    private fun nodes(root: View) = composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    // Waits (10 s at most in real time, for the app's other threads' answers) until [done].
    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        // The deadline is in wall-clock time, not looper time, because the awaited answers come
        // from other threads.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper by 200 ms of virtual time and then rereads all
            // node texts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (done(labels)) break
            // The short real sleep gives background threads time to post their results.
            Thread.sleep(20)
        }
        // When the deadline passes without done holding, the last labels read are returned without
        // failing, and the caller's assertions decide.
        return labels
    }

    /**
     * Searches depth-first: a view that is itself the Compose root is returned, otherwise the
     * first match among its children; a leaf that is not a ViewGroup gives null.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
