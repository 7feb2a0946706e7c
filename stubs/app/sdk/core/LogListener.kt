// Stands in for the MoEngage core SDK's remote-log listener of one instance (its published packages
// were refused here), under the name the app's SdkModuleManager adds to the instance's logger. The
// instance's lines are only sent to the SDK's server, which is not done here: it takes no level.
package app.sdk.core

import android.content.Context
import app.model3.CoreComponents

class LogListener(context: Context, sdkInstance: CoreComponents) : LogAdapter {
    override fun isLoggable(level: Int): Boolean = false

    // The line would go to the SDK's server only: nothing to do here.
    override fun log(level: Int, tag: String, message: String, args: List<Any?>, throwable: Throwable?) {}
}
