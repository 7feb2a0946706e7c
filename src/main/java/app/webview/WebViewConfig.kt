/*
 * Settings for a WebView: JavaScript and DOM storage are on by default, with no preset cookies.
 */
package app.webview

data class WebViewConfig(
    val javaScriptEnabled: Boolean = true,
    val domStorageEnabled: Boolean = true,
    val cookies: Map<String, String> = emptyMap(),
)
