/*
 * Passes WebView download requests to the system DownloadManager. Each request carries the page's
 * cookies and user agent, so the server sees the same session as the WebView. The beforeDownload
 * callback runs first, then the request is built and enqueued. Any exception on that path shows a
 * toast rather than propagating.
 */
package app.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import com.brarotia.brarotia_egypt.R

class DownloadHandler(val beforeDownload: () -> Unit, val context: Context) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // Runs before the try block, so it fires even when the download then fails.
        beforeDownload()
        try {
            val fileUrl = Uri.parse(url)
            val request = DownloadManager.Request(fileUrl).apply {
                setMimeType(mimeType)
                // Cookies are read for the download URL itself, so a download behind a login
                // reuses the WebView's session.
                val cookies = CookieManager.getInstance().getCookie(url)
                addRequestHeader("cookie", cookies)
                addRequestHeader("User-Agent", userAgent)
                setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                // The saved name is guessed the same way as the title, so the notification and the
                // file in the public Downloads folder match.
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(
                        url, contentDisposition, mimeType
                    )
                )
            }
            val manager =
                context.getSystemService("download") as DownloadManager
            manager.enqueue(request)
        } catch (e: Exception) {
            // Any failure here ends in a toast, including a bad URL or a missing cookie or header.
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
        }
    }
}
