package app.sdk.core

import app.config.LogConfig

/**
 * Writes an instance's log lines to Logcat as its [logConfig] allows: lines up to the configured
 * level, in debuggable builds, or in release builds too when the config enables that.
 */
class LogDispatcher(private val logConfig: LogConfig) : LogAdapter {

    override fun isLoggable(level: Int): Boolean =
        level <= logConfig.level && (GlobalState.isDebugBuild || logConfig.isEnabledForReleaseBuild)

    override fun log(level: Int, tag: String, message: String, args: List<Any?>, throwable: Throwable?) {
        val line = if (tag.isEmpty()) message else "$tag $message"
        when (level) {
            1 -> android.util.Log.e("MoEngage", line, throwable)
            2 -> android.util.Log.w("MoEngage", line, throwable)
            3 -> android.util.Log.i("MoEngage", line, throwable)
            4 -> android.util.Log.d("MoEngage", line, throwable)
            else -> android.util.Log.v("MoEngage", line, throwable)
        }
    }
}
