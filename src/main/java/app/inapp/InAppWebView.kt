/*
 * Builds a WebView from an Activity that logs each key dispatch and each key-down through
 * Logger.print, then hands the event to the default WebView handling. The returned Booleans are
 * therefore left unchanged.
 */
package app.inapp

import android.app.Activity
import android.view.KeyEvent
import android.webkit.WebView
import app.sdk.core.Logger

class InAppWebView(activity: Activity) : WebView(activity) {

    @JvmField
    val tag = "InApp_9.9.1_InAppWebView"

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Logger.print {
            tag + " dispatchKeyEvent(): "
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Logger.print {
            "$tag onKeyDown() : Keycode: $keyCode, event: $event"
        }
        return super.onKeyDown(keyCode, event)
    }
}
