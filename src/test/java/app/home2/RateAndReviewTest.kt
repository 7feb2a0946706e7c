/*
 * Composes the rate-and-review section inside a Robolectric activity. It supplies a recording
 * analytics logger, a reflection proxy in place of ListingActions, and a feedback entry point that
 * records what it is asked to open. It then finds the card through the Compose semantics tree,
 * invokes its click action, and checks the single logged event and the opened source.
 */
package app.home2

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.theme.AppTheme
import feedback2.FeedbackEntryPoints
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The More screen's "Rate and review" card logs the More screen's rate-us click (the first commit's
// HomeTrackingAction kind 1, FeedbackSectionContent's click) and opens the feedback flow from there.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateAndReviewTest {
    @Test
    fun rateAndReviewLogsTheRateUsClickAndOpensFeedback() {
        // Each logEvent call is stored as an event name paired with its bundle, so the test can
        // check both.
        val logged = mutableListOf<Pair<String, Bundle>>()
        val opened = mutableListOf<String>()
        val analytics = object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            override fun logEvent(params: Bundle, event: String) { logged += event to params }
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }
        // The proxy answers getTag with "en" and every other ListingActions method with null.
        val userManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ListingActions::class.java)) { _, method, _ ->
            if (method.name == "getTag") "en" else null
        } as ListingActions
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The entry point's lambda records the string it is called with; the test expects that
        // string to be the More screen's source.
        controller.get().setContent { AppTheme { rateAndReviewSection(analytics, userManager, FeedbackEntryPoints(false) { opened += it }) } }
        // Idling the main looper lets the first composition run before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // setContent puts a ComposeView under the content frame. The view inside that ComposeView
        // is the root that implements ViewRootForTest, which is why the code takes two
        // getChildAt(0) steps.
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Layout is forced so the semantics tree is up to date. Merged nodes are used so the
        // card's text and its click action sit on the same node.
        root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Rate and review" }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // single() fails if the click logged no event or more than one.
        val (event, bundle) = logged.single()
        assertEquals("click", event)
        // The expected values line up by position with the bundle keys in the list below.
        assertEquals(listOf("rate_us", "more_screen", "more_screen", "buy"),
            listOf("name", "page_type", "page_section", "website_section").map { bundle.getString(it) })
        assertEquals(listOf("more_screen"), opened)
        // Closing the activity and idling again lets the composition's teardown run before the
        // test ends.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
