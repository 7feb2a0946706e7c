// Stand-in for com.moengage.firebase.MoEFireBaseHelper of the MoEngage push SDK (its packages were
// refused here). MoEngage's servers are not reached from here, so a MoEngage push is not rendered
// and a new token is not registered with them; both are only written to the log.
package com.moengage.firebase

import android.content.Context
import android.util.Log

class MoEFireBaseHelper private constructor() {

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        Log.d("MoEFireBaseHelper", "MoEngage push received: $payload")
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
