/*
 * Schedules crash-log upload as an idempotent job and builds the name-value metadata describing a
 * crash.
 */
package crashhandler

import android.content.Context
import android.os.Build
import core.lifecycle.LifecycleManager
import app.model3.CoreComponents
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import tk.NameValue
import app.task.Job

internal class CrashLogSync(
    private val context: Context,
    private val sdkInstance: CoreComponents,
) {
    fun syncCrashLogs() {
        try {
            sdkInstance.logger.log { "${TAG}syncCrashLogs(): " }

            // The upload runs only when the submitted job executes; a failure while submitting is
            // logged, not thrown.
            sdkInstance.deviceInfo.submit(
                Job(
                    tag = "TAG_SYNC_CRASH_LOG",
                    isIdempotent = true,
                    runnable =
                        Runnable {
                            CrashLogUploader(context, sdkInstance).upload()
                        },
                ),
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "${TAG}syncCrashLogs(): " }
        }
    }

    companion object {
        private const val TAG = "Core_CrashLogSync "

        /**
         * Builds one JSON object and returns it as a single NameValue named meta holding its
         * string form. crashId is filled from lastLoginTime and becomes JSON null when that is
         * null; appState reflects the foreground flag at the time of the call.
         */
        fun buildCrashMeta(
            lastLoginTime: String?,
            crashTime: String,
        ): List<NameValue> {
            val payload =
                buildJsonObject {
                    put("crashId", lastLoginTime)
                    put("crashTime", crashTime)
                    put("manufacturer", Build.MANUFACTURER)
                    put("model", Build.MODEL)
                    put(
                        "appState",
                        if (LifecycleManager.isAppForeground) "foreground" else "background",
                    )
                }
            return listOf(NameValue("meta", payload.toString()))
        }
    }
}
