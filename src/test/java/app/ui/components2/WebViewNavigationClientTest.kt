/*
 * Exercises WebViewNavigationClient's two hooks against a Robolectric activity.
 * shouldOverrideUrlLoading decides whether a link stays in the WebView, goes to another activity
 * or goes to a callback; onPageStarted picks the title and raises the loading flag. The client
 * shares the loading and title states with the test, so each assertion reads what the client
 * wrote. The first constructor lambda intercepts any URL containing /deep/, and the last one
 * counts sell-page clicks.
 */
package app.ui.components2

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import org.junit.After

// The web screen's client: which links leave the WebView, and the title each page start shows.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewNavigationClientTest {
    // The snapshot writes' apply notice, queued on the main looper, is run before the test ends.
    @After fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val loading = mutableStateOf(true)
    private val title = mutableStateOf("")
    private var sellClicks = 0
    /**
     * "Default" is the title expected for pages with no known title. The null WebView, false and
     * RESUMED states passed here are not asserted by these tests.
     */
    private val client = WebViewNavigationClient(
        { it.contains("/deep/") }, activity, "Default", loading, title, mutableStateOf<WebView?>(null),
        mutableStateOf(false), mutableStateOf(Lifecycle.State.RESUMED), { sellClicks++ }
    )

    /**
     * A main-frame GET request with a user gesture; only the URL varies between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksAreRoutedOutOfTheWebView() {
        // The app's own interceptor wins before any scheme handling.
        assertTrue(client.shouldOverrideUrlLoading(null, request("tel:/deep/1")))
        // Although the link has a tel scheme, the intercepted request returns true and starts no
        // activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The expected data string shows that the surrounding spaces are trimmed before the tel
        // link becomes an ACTION_DIAL intent.
        assertTrue(client.shouldOverrideUrlLoading(null, request(" tel:0100200 ")))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0100200", dial.dataString)
        // Handing a link to the dialer also clears the loading flag.
        assertFalse(loading.value)
        // The sell page is taken out of the WebView and reported once through the callback.
        assertTrue(client.shouldOverrideUrlLoading(null, request("https://site.example/Sell-Your-Car")))
        assertEquals(1, sellClicks)
        // An ordinary page returns false, so the WebView loads it itself. The null check that
        // follows also shows that the sell link started no activity.
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://site.example/cars")))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun pageStartSetsTitleAndLoadingUnlessIntercepted() {
        loading.value = false
        // A recognised path gets its own title and turns loading on.
        client.onPageStarted(null, "https://site.example/finance-new-car", null)
        assertEquals("Car financing", title.value)
        assertTrue(loading.value)
        // An unrecognised path falls back to the default title given to the constructor.
        client.onPageStarted(null, "https://site.example/cars", null)
        assertEquals("Default", title.value)
        loading.value = false
        // An intercepted URL changes neither the title nor the loading flag, even though a page
        // started.
        client.onPageStarted(null, "https://site.example/deep/2", null)
        assertEquals("Default", title.value)
        assertFalse(loading.value)
    }
}
