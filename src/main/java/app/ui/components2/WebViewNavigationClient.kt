/*
 * Handles page events for an embedded WebView, copying loading, title, current view and
 * back-navigation state into Compose state and sending some links outside the view. urlInterceptor
 * is checked first at each hook, and a matching URL is blocked or popped off the history.
 * shouldOverrideUrlLoading tries the link handlers in a fixed order, and each handled case clears
 * the loading flag except the interceptor and sell-your-car cases.
 */
package app.ui.components2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import com.brarotia.brarotia_egypt.R
import go.PreferenceKeys

class WebViewNavigationClient(
    private val urlInterceptor: Function1<String, Boolean>,
    private val context: Context,
    private val defaultTitle: String,
    private val loadingState: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val currentPageState: MutableState<WebView?>,
    private val canGoBackState: MutableState<Boolean>,
    private val lifecycleState: State<Lifecycle.State>,
    private val onSellYourCarClick: Function0<Unit>?,
) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // History updates are ignored unless the lifecycle is resumed, so background navigation
        // leaves canGoBackState untouched.
        if (lifecycleState.value != Lifecycle.State.RESUMED || url == null) return
        // An intercepted URL is undone by going back when possible; otherwise the back flag is
        // refreshed as usual.
        if (urlInterceptor.invoke(url) && view != null && view.canGoBack()) {
            view.goBack()
            return
        }
        canGoBackState.value = view != null && view.canGoBack()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        ScreenComponents.setState(loadingState, false)
        currentPageState.value = view
        canGoBackState.value = view != null && view.canGoBack()
        // A title set in onPageStarted is kept; the page's own title is used only when that title
        // is blank.
        if (titleState.value.isBlank()) {
            titleState.value = view?.title ?: ""
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Intercepted URLs skip the super call and the loading flag, and the view steps back.
        if (url != null && urlInterceptor.invoke(url)) {
            view?.goBack()
            return
        }
        super.onPageStarted(view, url, favicon)
        ScreenComponents.setState(loadingState, true)
        titleState.value = if (url != null && url.contains("finance-new-car")) context.getString(R.string.car_financing) else defaultTitle
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        ScreenComponents.setState(loadingState, false)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        if (url != null && urlInterceptor.invoke(url)) {
            return true
        }
        // Blank or null URLs fall through to the default handling.
        val safeUrl = url?.trim().orEmpty()
        if (safeUrl.isEmpty()) return super.shouldOverrideUrlLoading(view, request)
        if (safeUrl.startsWith("tel:", ignoreCase = true)) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(safeUrl)
            // A missing dialer is ignored; the link still counts as handled, so the view does not
            // load it.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            ScreenComponents.setState(loadingState, false)
            return true
        }
        // A helper that returns false lets the URL fall through to the later checks and, in the
        // end, to the default handling.
        if (MailTo.isMailTo(safeUrl) && PreferenceKeys.tryOpenMailTo(context, safeUrl)) {
            ScreenComponents.setState(loadingState, false)
            return true
        }
        if ((safeUrl.startsWith("whatsapp:", ignoreCase = true) || safeUrl.contains("wa.me/", ignoreCase = true) || safeUrl.contains("api.whatsapp.com", ignoreCase = true)) && PreferenceKeys.tryOpenExternal(context, safeUrl)) {
            ScreenComponents.setState(loadingState, false)
            return true
        }
        if (safeUrl.endsWith(".pdf", ignoreCase = true)) {
            val pdfIntent = Intent(Intent.ACTION_VIEW)
            pdfIntent.setDataAndType(Uri.parse(safeUrl), "application/pdf")
            pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            // Opens only when an app can show the PDF; otherwise the URL continues to the later
            // checks.
            if (pdfIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(pdfIntent)
                ScreenComponents.setState(loadingState, false)
                return true
            }
        }
        if ((safeUrl.contains("docs.google.com", ignoreCase = true) || safeUrl.contains("drive.google.com", ignoreCase = true)) && PreferenceKeys.tryOpenExternal(context, safeUrl)) {
            ScreenComponents.setState(loadingState, false)
            return true
        }
        if (safeUrl.contains("sell-your-car", ignoreCase = true)) {
            // Consumed even when no callback is given, so the view never loads this URL.
            onSellYourCarClick?.invoke()
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
