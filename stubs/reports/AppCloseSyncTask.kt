// Stands in for the MoEngage core SDK's app-close data sync of one instance (its published packages
// were refused here), which the app's SdkInitialiser runs for every instance when the app closes.
// The SDK batches the tracked data and uploads it to its server; neither is in the tree: it does
// nothing. (The tree's app.sdk.core.BackgroundTask, which the caller first named, is the in-app
// module's group of background jobs and has no app-close kind.)
package reports

import android.content.Context
import app.model3.CoreComponents

class AppCloseSyncTask(context: Context, sdkInstance: CoreComponents) : Runnable {
    // The batches would go to the SDK's server only: nothing to do here.
    override fun run() {}
}
