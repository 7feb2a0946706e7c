/*
 * Acts as a one-argument function whose behaviour depends on kind. Kind 0 saves a WebView's state
 * into the bundle and returns Unit. Every other kind takes a String key and returns true when the
 * bundle lacks it.
 */
package app.webview

import android.os.Bundle
import android.webkit.WebView

class StateBundleFunction(val kind: Int, val state: Bundle) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as WebView).saveState(state)
                return Unit
            }
            1 -> {
                return !state.containsKey(p1 as String)
            }
            else -> {
                return !state.containsKey(p1 as String)
            }
        }
    }
}
