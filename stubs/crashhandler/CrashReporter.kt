// Stands in for the MoEngage core SDK's crash reporter (its published packages were refused here),
// under the name the app's CrashHandler calls: after a crash is recorded it would send the
// instance's crash logs to the SDK's server, which is not reached here, so the recorded logs stay
// in the instance's repository (app.modules.DeviceModule).
package crashhandler

import android.content.Context
import app.model3.CoreComponents

class CrashReporter(context: Context, sdkInstance: CoreComponents) {

    // The crash logs would go to the SDK's server only: nothing to do here.
    fun report() {}

    companion object {
        fun create(context: Context, sdkInstance: CoreComponents) = CrashReporter(context, sdkInstance)
    }
}
