// Stands in for the MoEngage core SDK's app-background listener (its published packages were
// refused here), under the name the app's SdkModuleManager implements: told when the app has gone
// to the background.
package appstate

import android.content.Context

interface AppStateListener {
    fun onAppStateChanged(context: Context)
}
