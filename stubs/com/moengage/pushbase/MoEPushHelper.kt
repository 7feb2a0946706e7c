// Stand-in for com.moengage.pushbase.MoEPushHelper of the MoEngage push SDK (its packages were
// refused here). It tells MoEngage pushes from others by the payload's "push_from" entry.
package com.moengage.pushbase

class MoEPushHelper private constructor() {

    fun isFromMoEngagePlatform(payload: Map<String, String>): Boolean =
        try {
            payload["push_from"] == "moengage"
        } catch (_: Throwable) {
            false
        }

    companion object {
        private val helper by lazy { MoEPushHelper() }

        @JvmStatic
        fun getInstance(): MoEPushHelper = helper
    }
}
