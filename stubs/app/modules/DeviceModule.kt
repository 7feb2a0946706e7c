// Stands in for the MoEngage core SDK's per-instance repository (its published packages were refused
// here), under the name the app's ModuleRegistry builds: the SDK's preferences ("pref_moe", the name
// beside the tree's "pref_moe_encrypted"), the SDK debugger's log setting (kept in memory for the
// life of the process), the crash logs of the SDK's own threads (kept in memory for the process and
// in those preferences), and the batches of remote log lines, whose upload to the SDK's server is
// not done here.
package app.modules

import android.content.Context
import android.content.SharedPreferences
import app.model3.CoreComponents
import app.storage.SdkStorage
import debugger.DebuggerLogConfig
import java.util.concurrent.ConcurrentHashMap

class DeviceModule(sdkInstance: CoreComponents, context: Context) {
    val debuggerStore = DebuggerStore()

    val storage = Storage(context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE))

    fun setDebuggerConfig(config: DebuggerLogConfig) {
        debuggerStore.config = config
    }

    // The batch would go to the SDK's server only: nothing to do here.
    fun sendBatch(batch: List<Any?>) {}

    /** Stack traces of the crashes recorded in this process. */
    val crashLogs: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    val repository = Repository(LocalRepository(storage.preferences))

    /** Whether any of [stacktraces] was recorded in this process. */
    fun hasCrashLogs(stacktraces: List<String>): Boolean = stacktraces.any { it in crashLogs }

    /** Records the crash's stack trace, in memory and in the stored crash logs. */
    fun reportCrash(throwable: Throwable) {
        val stacktrace = throwable.stackTraceToString()
        crashLogs.add(stacktrace)
        repository.localRepository.saveCrashLog(stacktrace)
    }

    class Repository(val localRepository: LocalRepository)

    /** The core's local repository, as core.utils.DateTimeUtils reads it off the core repository. */
    val localRepository: LocalRepository get() = repository.localRepository

    class LocalRepository(val preferences: SharedPreferences) {
        val storage = SdkStorage.PreferenceStore(preferences)

        /**
         * The prefix of the repository's log texts (app/logging/messages), in the core's tag form
         * ("Core_" and the class name, as its data repository's "Core_DataLocalRepositoryImpl").
         */
        @JvmField
        val tag = "Core_LocalRepositoryImpl"

        // The server registers no device here: no unique id or advertising id is stored, data
        // tracking stays on and advertising-id tracking off (the SDK's defaults); pushes come by FCM.
        fun getUniqueId(): String = ""

        fun getPushService(): String = "FCM"

        fun getDataTrackingState(): TrackingState = TrackingState(false)

        fun getDeviceIdentifierPreference(): IdentifierPreference = IdentifierPreference(false)

        fun getAdvertisingId(): String = ""

        fun isCrashLogPresent(stacktrace: String): Boolean =
            preferences.getStringSet(CRASH_LOGS, emptySet())!!.contains(stacktrace)

        fun saveCrashLog(stacktrace: String) {
            val logs = preferences.getStringSet(CRASH_LOGS, emptySet())!! + stacktrace
            preferences.edit().putStringSet(CRASH_LOGS, logs).apply()
        }
    }

    class Storage(val preferences: SharedPreferences) {
        /** Values kept in memory ahead of the preferences; nothing in the tree puts one. */
        val cache = ConcurrentHashMap<String, Cached>()
    }

    class Cached(val value: Any?)

    class TrackingState(val trackingDisabled: Boolean)

    class IdentifierPreference(val isAdIdTrackingEnabled: Boolean)

    class DebuggerStore {
        @Volatile
        var config: DebuggerLogConfig = DebuggerLogConfig(0L, 3, false)

        fun loadDebuggerConfig(): DebuggerLogConfig = config

        /** Whether verbose logs were switched on for this device; nothing in the tree switches them on. */
        fun isDebugLogEnabled(): Boolean = false
    }

    companion object {
        private const val CRASH_LOGS = "crash_logs"
    }
}
