// Stands in for the MoEngage core SDK's per-instance repository (its published packages were refused
// here), under the name the app's ModuleRegistry builds: the SDK's preferences ("pref_moe", the name
// beside the tree's "pref_moe_encrypted"), the SDK debugger's log setting (kept in memory for the
// life of the process), and the batches of remote log lines, whose upload to the SDK's server is
// not done here.
package app.modules

import android.content.Context
import android.content.SharedPreferences
import app.model3.CoreComponents
import debugger.DebuggerLogConfig
import java.util.concurrent.ConcurrentHashMap

class DeviceModule(val sdkInstance: CoreComponents, val context: Context) {
    val debuggerStore = DebuggerStore()

    val storage = Storage(context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE))

    fun setDebuggerConfig(config: DebuggerLogConfig) {
        debuggerStore.config = config
    }

    // The batch would go to the SDK's server only: nothing to do here.
    fun sendBatch(batch: List<Any?>) {}

    class Storage(val preferences: SharedPreferences) {
        /** Values kept in memory ahead of the preferences; nothing in the tree puts one. */
        val cache = ConcurrentHashMap<String, Cached>()
    }

    class Cached(val value: Any?)

    class DebuggerStore {
        @Volatile
        var config: DebuggerLogConfig = DebuggerLogConfig(0L, 3, false)

        fun loadDebuggerConfig(): DebuggerLogConfig = config

        /** Whether verbose logs were switched on for this device; nothing in the tree switches them on. */
        @Volatile
        var debugLogEnabled = false

        fun isDebugLogEnabled(): Boolean = debugLogEnabled
    }
}
