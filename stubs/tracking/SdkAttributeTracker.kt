// Stands in for the MoEngage core SDK's tracker of the SDK's own user attributes (its published
// packages were refused here), under the name the app's SdkInitialiser imports. Tracked attributes
// are only sent to the SDK's server, which is not done here: trackAttributes does nothing.
package tracking

import android.content.Context
import app.model3.CoreComponents

class SdkAttributeTracker private constructor(val coreComponents: CoreComponents) {

    // The attributes would go to the SDK's server only: nothing to do here.
    fun trackAttributes(attributes: Map<String, String>) {}

    companion object {
        private val trackers = HashMap<String, SdkAttributeTracker>()

        fun getInstance(context: Context, coreComponents: CoreComponents): SdkAttributeTracker =
            synchronized(trackers) {
                trackers.getOrPut(coreComponents.instanceMeta.instanceId) { SdkAttributeTracker(coreComponents) }
            }
    }
}
