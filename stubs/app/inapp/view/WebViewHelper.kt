// Stands in for the MoEngage in-app SDK's web view helper of its HTML campaigns (its published
// packages were refused here), under the name the HTML view engines call: a web view filling the
// campaign's layout, showing the campaign's HTML.
package app.inapp.view

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import app.model3.CoreComponents

fun RelativeLayout.webView(html: String, sdkInstance: CoreComponents) {
    val webView = WebView(context)
    webView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    addView(webView)
    sdkInstance.logger.log { "webView() : HTML campaign view added" }
}
