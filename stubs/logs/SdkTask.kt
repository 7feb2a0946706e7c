// Stands in for the MoEngage core SDK's task on an instance (its published packages were refused
// here), under the name the app's SdkModuleManager.postTask takes and runs on the instance's task
// handler; the tree names no task.
package logs

import android.content.Context
import app.model3.CoreComponents

fun interface SdkTask {
    fun run(context: Context, sdkInstance: CoreComponents)
}
