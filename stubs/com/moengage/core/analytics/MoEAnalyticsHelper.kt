// Stands in for com.moengage.core.analytics.MoEAnalyticsHelper of the MoEngage SDK (its published
// packages were refused here). MoEngage's servers are not reached, so a tracked event is only
// written to the log.
package com.moengage.core.analytics

import android.content.Context
import android.util.Log
import com.moengage.core.Properties

object MoEAnalyticsHelper {
    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        Log.d("MoEAnalyticsHelper", "Event $eventName ${properties.attributes}")
    }
}
