package brarotia.brarotia_egypt

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.junit.Rule

// A notification's links reach MainActivity in its intent (handleIntent): the deep link outranks
// the web url, which is opened when it comes alone; the link is read once, and its UTM
// parameters are logged as the campaign's details; the sell page's link opens the post-ad flow.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityIntentTest {
    @get:Rule val fresh = FreshAppState()
    private val site = "https://www.carmarket.example/en"

    private fun open(intent: Intent, check: (MainActivity) -> Unit) {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        check(controller.get())
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The sell page's link (handleDeepLink's carmarket://postAd) opens the post-ad flow (MainScreen), and is cleared.
    private fun assertPostAdOpened(activity: MainActivity) {
        val nav = activity.navHostHolder.navHostController
        fun opened() = nav.currentBackStack.value.any { it.destination.route?.contains("PostListingRoute") == true }
        val end = System.currentTimeMillis() + 10_000
        while (!opened() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(opened())
        assertNull(activity.getViewModel().navigationTarget.value)
    }

    @Test
    fun theDeepLinkOutranksTheWebUrlAndItsCampaignIsLogged() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("web_url", "$site/sell-your-car")
            .putExtra("deep_link_url", "$site/maintenance-services?carId=9&utm_source=push&utm_campaign=spring")
        ShadowLog.reset()
        open(intent) { activity ->
            // The car's services link, signed out, opens the login that goes on to the car's logs.
            val nav = activity.navHostHolder.navHostController
            fun followUp() = nav.currentBackStackEntry?.arguments?.getString("postLoginRoute")
            val end = System.currentTimeMillis() + 10_000
            while (followUp() == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals("carmarket://maintenance_services?carId=9", followUp())
            assertNull(activity.intent.getStringExtra("deep_link_url") ?: activity.intent.getStringExtra("web_url"))
            val event = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.single { it.startsWith("Event campaign_details") }
            assertTrue(event, "source=push" in event && "campaign=spring" in event && "medium=null" in event)
        }
        open(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("web_url", "$site/sell-your-car")) { activity ->
            assertPostAdOpened(activity)
        }
    }

    // The manifest sends the site's links and the app's own scheme to MainActivity, which opens the
    // page they name.
    @Test
    fun theSiteAndAppLinksOpenMainActivity() {
        val packages = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
        val links = listOf("https://eg.carmarket.example/en/sell-your-car", "carmarket://detail/12345678")
            .map { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE) }
        assertEquals(listOf(MainActivity::class.java.name, MainActivity::class.java.name), links.map { packages.resolveActivity(it, 0)?.activityInfo?.name })
        open(links[0]) { activity ->
            assertPostAdOpened(activity)
        }
    }

    // A listing's link opens its details page once, also when the app's process is started again
    // for the activity (the system hands it its first intent, link and all, with its saved state):
    // the restored back stack holds the page, and leaving it goes back to the main screen, not to
    // the same page opened again by the link.
    @Test
    fun aLinkIsNotOpenedAgainWhenTheProcessRestarts() {
        val link = { Intent(Intent.ACTION_VIEW, Uri.parse("https://eg.carmarket.example/en/12345678")) }
        fun pages(activity: MainActivity) = activity.navHostHolder.navHostController.currentBackStack.value.count { it.destination.route?.contains("DetailScreenBaseRoute") == true }
        fun settle() { for (step in 1..50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
        val first = Robolectric.buildActivity(MainActivity::class.java, link()).setup()
        val end = System.currentTimeMillis() + 10_000
        while (pages(first.get()) == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, pages(first.get()))
        val saved = Bundle()
        first.pause().saveInstanceState(saved).stop()
        first.close()
        shadowOf(Looper.getMainLooper()).idle()
        val restarted = Robolectric.buildActivity(MainActivity::class.java, link()).setup(saved)
        settle()
        assertEquals(1, pages(restarted.get()))
        restarted.get().onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(0, pages(restarted.get()))
        restarted.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
