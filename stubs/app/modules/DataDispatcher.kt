// Stands in for the MoEngage core SDK's dispatcher of tracked data (its published packages were
// refused here), under the name the app's ModuleRegistry builds. It prepares the sending of tracked
// data to the SDK's server, which is not done here: prepare does nothing.
package app.modules

import android.content.Context
import app.config.RemoteConfig
import app.model3.CoreComponents

class DataDispatcher(sdkInstance: CoreComponents) {
    // The data would go to the SDK's server only: nothing to do here.
    fun prepare(context: Context, trackingConfig: RemoteConfig.TrackingConfig) {}
}
