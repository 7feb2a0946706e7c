// Stands in for com.moengage.pushbase.push.PushMessageListener of the MoEngage push SDK (its
// packages were refused here). The app subclasses it to act on notification clicks and arrivals;
// by default a click is left to the SDK and an arrival needs nothing more.
package com.moengage.pushbase.push

import android.app.Activity
import android.content.Context
import android.os.Bundle

open class PushMessageListener {

    /**
     * Called when the user clicks a notification; returns true when the app handled the click
     * itself, false to let the SDK open the notification's target.
     */
    open fun onNotificationClick(activity: Activity, payload: Bundle): Boolean = false

    /** Called when a notification with [payload] has been received. */
    open fun onNotificationReceived(context: Context, payload: Bundle) {
    }
}
