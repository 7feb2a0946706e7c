/*
 * Puts the Compose web page screen inside a real ComponentActivity under Robolectric, then walks
 * the view tree to find the WebView it created. It checks the URL, the user agent and the extra
 * headers that the Robolectric WebView shadow recorded. Each test builds its own activity and
 * provides a ListingActions user and fixed AppConstants through composition locals. Afterwards it
 * closes the activity and drains the main looper, so nothing left queued carries over into the
 * next test.
 */
package app.core

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.dto.ListingActions
import app.dto.UserData
import app.ui.components2.ScreenComponents
import feedback2.AppLocals
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The in-app web page (ScreenComponents.webPageScreen) loads its page with the app's user agent,
// and back with no page history leaves the screen; a signed-in user's page (WebViewHandler kind 1)
// carries the user's access token, a guest's none.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebScreenTest {
    @Test
    fun loadsThePageAndBackLeavesWhenThereIsNoHistory() {
        // Counts onBack calls: with no page history, one back press must reach the callback
        // exactly once.
        var left = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = page(activity, Guest) { left++ }

        assertEquals("https://example.invalid/help", shadowOf(view).lastLoadedUrl)
        // The shadow WebView loads nothing, so this is only what the screen set:
        // Constants.userAgent "ua" and "webview", joined by a bar.
        assertEquals("ua|webview", view.settings.userAgentString)
        // Guest.getSettings() returns null, so the recorded header map is expected to be empty
        // rather than to hold a blank token.
        assertEquals(emptyMap<String, String>(), shadowOf(view).lastAdditionalHttpHeaders)
        // Goes through the activity's dispatcher, so the screen's own back handler is what
        // receives it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, left)
        controller.close()
        // Closing destroys the activity; idling afterwards runs the teardown work it queued on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignedInUsersPageCarriesTheAccessToken() {
        // Delegates every member to Guest and overrides only getSettings, so this user differs
        // from the guest in that one answer.
        val member = object : ListingActions by Guest {
            override fun getSettings(): UserData? = UserData(id = 5, accessToken = "tok-5")
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val view = page(controller.get(), member) {}
        // The token rides in the ht_access_token header of the load, beside the URL.
        assertEquals(mapOf("ht_access_token" to "tok-5"), shadowOf(view).lastAdditionalHttpHeaders)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets the screen as the activity's content and idles the main looper so composition and the
     * view factory run. It then searches the decor view level by level for the WebView. single()
     * fails the test if there is none or more than one.
     */
    private fun page(activity: ComponentActivity, user: ListingActions, onBack: () -> Unit): android.webkit.WebView {
        activity.setContent {
            CompositionLocalProvider(AppLocals.LocalUserManager provides user, AppLocals.LocalAppConstants provides Constants) {
                ScreenComponents.webPageScreen(title = "Help", url = "https://example.invalid/help", onBack = onBack)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Each step maps one level of views to all children of its ViewGroups; ifEmpty { null }
        // ends the sequence at the first level with no children, so every view is visited once.
        return generateSequence(listOf(activity.window.decorView)) { level ->
            level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten().filterIsInstance<android.webkit.WebView>().single()
    }

    /**
     * Fixed answers for every ListingActions member; getSettings returning null is what makes this
     * the user with no token.
     */
    private object Guest : ListingActions {
        override suspend fun execute(): String = "EG"
        override fun reset() {}
        override fun getKey(): String = "l1"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    /**
     * Only userAgent carries a value these tests check; every other member is empty, zero or
     * false.
     */
    private object Constants : AppConstants {
        override val webClientId = ""
        override val userAgent = "ua"
        override val clientVersion = ""
        override val installationId = ""
        override val deviceId = ""
        override val appVersionName = ""
        override val appVersionCode = 0L
        override val isDebug = false
        override val isFirstLaunch = false
        override fun markFirstLaunchDone() {}
    }
}
