// Stands in for the MoEngage core SDK's user-session tracker (its published packages were refused
// here): app.sdk.core.BackgroundTask (kind 1) reports the app going to the background to it. Sessions
// are the SDK server's analytics: nothing is recorded or sent here (what the last flag of
// trackSession means is not known here).
package tracking

import android.content.Context
import app.model3.CoreComponents
import java.util.concurrent.Executor
import java.util.concurrent.Executors

enum class SessionTrigger {
    APP_BACKGROUND,
}

object SessionTracker {
    /** The executor session work runs on; BackgroundTask reads it but runs nothing on it. */
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun trackSession(context: Context, sdkInstance: CoreComponents, trigger: SessionTrigger, flag: Boolean) {}
}
