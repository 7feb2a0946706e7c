// Stands in for the in-app SDK's app-lifecycle listener (its published package is not served
// here), under the name the app's InAppManager implements: told when the app starts.
package applifecycle

import android.content.Context

interface AppLifecycleListener {
    fun onAppStart(context: Context)
}
