// Stands in for the push/in-app SDK core's event-tracking job (its published package is not served
// here): it tracks one event of an SDK instance. No server is reached here, so the event goes to
// the log, as com.moengage.core.analytics.MoEAnalyticsHelper does.
package attributes

import android.content.Context
import app.model3.CoreComponents
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper

class TrackEventRunnable(
    sdkInstance: CoreComponents,
    private val context: Context,
    private val eventName: String,
    private val properties: Properties,
) : Runnable {
    override fun run() {
        MoEAnalyticsHelper.trackEvent(context, eventName, properties)
    }
}
