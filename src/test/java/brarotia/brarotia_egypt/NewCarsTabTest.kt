/*
 * Runs the real main activity under Robolectric with native graphics, looks for the "New cars" tab
 * among the merged Compose semantics nodes, taps it and checks the single WebView that then
 * appears in the window. The activity's content composes over time, so the test polls the main
 * looper until the tab exists before tapping it. After checking the loaded address, the test fires
 * the web client's page start by hand and reads the application's next started activity, which
 * must be null.
 */
package brarotia.brarotia_egypt

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule

// The "New cars" tab of the main screen opens the site's new-car page, in the user's language,
// in the in-app web page, and the page's start (handed to MainViewModel.handleDeepLink) keeps it
// there: the country's site is not sent to the browser.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewCarsTabTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun theNewCarsTabShowsTheNewCarPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Each call measures and lays out the Compose root again, so the nodes reflect the latest
        // composition; it returns null until some merged node's joined text is exactly "New cars",
        // and the !! throws if no Compose root is found at all.
        val tab = { composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "New cars" } }
        // At most 50 rounds of 200 ms each, ten seconds of looper time in all; if the tab never
        // shows, the tab()!! below throws instead of a failed assertion.
        for (step in 1..50) {
            if (tab() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        tab()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // single() fails when the tree holds no WebView or more than one, so the tap must have
        // added exactly one.
        val page = views(activity.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://eg.autos.example/en/new-car", shadowOf(page).lastLoadedUrl)
        // Robolectric's WebView does not run a page lifecycle, so onPageStarted is called by hand
        // with the last loaded address, the point at which the client could hand the page
        // elsewhere.
        shadowOf(page).webViewClient.onPageStarted(page, shadowOf(page).lastLoadedUrl, null)
        // Read before the activity is closed, so only an activity started by the page start is
        // seen; null means nothing was launched.
        val sentOut = shadowOf(activity.application).nextStartedActivity
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, sentOut)
    }

    /**
     * Depth-first list of the view and every descendant, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the first ViewRootForTest met depth-first, the Compose host view, or null when the
     * tree has none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
