/*
 * Calls DownloadHandler.onDownloadStart with a PDF link and checks the outcome through
 * Robolectric's DownloadManager shadow. It expects the callback passed first to run once and
 * exactly one request to be enqueued. The expected title and destination both use invoice.pdf, the
 * name found in both the URL path and the content disposition.
 */
package app.webview

import android.app.DownloadManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Depends on app/webview/DownloadHandler.kt (downloads started from the in-app web view).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadHandlerTest {
    @Test
    fun webViewDownloadIsHandedToTheDownloadManager() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Counts calls to the first constructor argument.
        var before = 0
        DownloadHandler({ before++ }, context).onDownloadStart(
            "https://eg.carsite.example/files/invoice.pdf", "TestAgent/1.0", "attachment; filename=\"invoice.pdf\"",
            "application/pdf", 2048L
        )
        val manager = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, before)
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertEquals("invoice.pdf", request.title.toString())
        assertEquals("application/pdf", request.mimeType.toString())
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.notificationVisibility)
        // The user agent given to onDownloadStart is forwarded as a User-Agent request header.
        assertTrue(request.requestHeaders.any { it.first == "User-Agent" && it.second == "TestAgent/1.0" })
        // Only the end of the destination is checked, so the choice of directory is left open.
        assertTrue(request.destination.toString().endsWith("/invoice.pdf"))
    }
}
