// Stand-in for com.moengage.firebase.MoEFireBaseHelper of the MoEngage push SDK (its packages were
// refused here). MoEngage's servers are not reached from here, so a MoEngage push is not rendered
// and a new token is not registered with them: a push is only handed to the listener that the app
// registered, and both are written to the log.
package com.moengage.firebase

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.moengage.pushbase.MoEPushHelper

class MoEFireBaseHelper private constructor() {

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        Log.d("MoEFireBaseHelper", "MoEngage push received: $payload")
        val extras = Bundle().apply { payload.forEach { (key, value) -> putString(key, value) } }
        MoEPushHelper.getInstance().messageListener?.onNotificationReceived(context, extras)
    }

    fun passPushToken(context: Context, token: String) {
        Log.d("MoEFireBaseHelper", "Push token refreshed")
    }

    companion object {
        private val helper by lazy { MoEFireBaseHelper() }

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = helper
    }
}
