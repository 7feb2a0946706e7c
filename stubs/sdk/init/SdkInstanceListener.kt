// Stands in for the MoEngage core SDK's app-background listener of an initialised instance (its
// published packages were refused here), under the name the app's SdkInitialiser adds: when the
// app goes to the background it hands over to the initialiser's onAppBackground (the syncs).
package sdk.init

import android.content.Context
import app.model3.CoreComponents
import appstate.AppStateListener

internal class SdkInstanceListener(
    val coreComponents: CoreComponents,
    private val initialiser: SdkInitialiser,
) : AppStateListener {
    override fun onAppStateChanged(context: Context) {
        initialiser.onAppBackground(context)
    }
}
