// Stands in for com.moengage.core.MoECoreHelper of the MoEngage SDK (its published packages were
// refused here). MoEngage's servers are not reached: logging the user out is written to the log.
package com.moengage.core

import android.content.Context
import android.util.Log

object MoECoreHelper {
    fun logoutUser(context: Context) {
        Log.d("MoECoreHelper", "User logged out of ${context.packageName}")
    }
}
