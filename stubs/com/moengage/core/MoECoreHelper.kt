// Stands in for com.moengage.core.MoECoreHelper of the MoEngage SDK (its published packages were
// refused here). MoEngage's servers are not reached: logging the user out is written to the log and
// handed to the in-app module of the current SDK instance (app.inapp3.InAppController.onUserLogout:
// the user's campaigns turn inactive, the scheduled ones are cancelled), as the SDK's logout tells
// its modules.
package com.moengage.core

import android.content.Context
import android.util.Log
import app.inapp3.ComponentRegistry
import app.support2.InstanceRegistry

object MoECoreHelper {
    fun logoutUser(context: Context) {
        Log.d("MoECoreHelper", "User logged out of ${context.packageName}")
        val sdkInstance = InstanceRegistry.findInstance(null) ?: return
        try {
            ComponentRegistry.getSessionHandler(sdkInstance).onUserLogout(context.applicationContext)
        } catch (t: Throwable) {
            Log.e("MoECoreHelper", "In-app logout failed", t)
        }
    }
}
