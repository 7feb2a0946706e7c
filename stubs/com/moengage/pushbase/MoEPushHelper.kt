// Stand-in for com.moengage.pushbase.MoEPushHelper of the MoEngage push SDK (its packages were
// refused here). It tells MoEngage pushes from others by the payload's "push_from" entry and keeps
// the listener that the app registers for push events.
package com.moengage.pushbase

import com.moengage.pushbase.push.PushMessageListener

class MoEPushHelper private constructor() {

    /** The listener the app registered; told of each MoEngage push that arrives. */
    @Volatile
    var messageListener: PushMessageListener? = null
        private set

    fun isFromMoEngagePlatform(payload: Map<String, String>): Boolean =
        try {
            payload["push_from"] == "moengage"
        } catch (_: Throwable) {
            false
        }

    fun registerMessageListener(listener: PushMessageListener) {
        messageListener = listener
    }

    companion object {
        private val helper by lazy { MoEPushHelper() }

        @JvmStatic
        fun getInstance(): MoEPushHelper = helper
    }
}
