// Stand-in for com.moengage.pushbase.push.PushMessageListener of the MoEngage push SDK (its
// packages were refused here): the callbacks the app overrides to handle push clicks and arrivals.
package com.moengage.pushbase.push

import android.app.Activity
import android.content.Context
import android.os.Bundle

open class PushMessageListener {

    /** A tap on a push; true when the app handled it. Unhandled by default. */
    open fun onNotificationClick(activity: Activity, payload: Bundle): Boolean = false

    /** A push arrived. */
    open fun onNotificationReceived(context: Context, payload: Bundle) {}
}
