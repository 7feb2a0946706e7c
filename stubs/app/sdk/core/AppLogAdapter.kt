// Stands in for the MoEngage core SDK's remote-log adapter of the lines that belong to no instance
// (its published packages were refused here), under the name the app's SdkModuleManager registers.
// Those lines are only sent to the SDK's server, which is not done here: it takes no level.
package app.sdk.core

import android.content.Context

class AppLogAdapter(context: Context) : LogAdapter {
    override fun isLoggable(level: Int): Boolean = false

    // The line would go to the SDK's server only: nothing to do here.
    override fun log(level: Int, tag: String, message: String, args: List<Any?>, throwable: Throwable?) {}
}
