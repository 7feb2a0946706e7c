package app.sdk.core

import android.content.Context
import androidx.fragment.app.d_2
import app.model3.CoreComponents
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import appstate.AppStateListener
import core.lifecycle.LifecycleListeners
import logs.DebuggerLogConfig
import logs.SdkTask
import remoteconfig.CampaignFactory
import app.config.InAppConfig

/**
 * Process-wide singleton; a shared one-time setup plus a per-instance setup recorded in
 * moduleStates.
 */
object SdkModuleManager : AppStateListener {
    var isInitialized = false
    val moduleStates = mutableMapOf<CoreComponents, Boolean>()
    val lock = Any()

    fun postTask(context: Context, sdkInstance: CoreComponents, task: SdkTask) {
        sdkInstance.getDeviceInfo().execute(d_2(sdkInstance, task, context, 14))
    }

    /**
     * Starts the core module in the background for every registered instance that has in-app
     * enabled.
     */
    override fun onAppStateChanged(context: Context) {
        InstanceRegistry.getInstances().values.forEach { instance ->
            if (instance.getRemoteConfig2().inApp.enabled) {
                instance.getDeviceInfo()
                    .submit(BackgroundTask(context, instance, 0))
            }
        }
    }

    fun initialize(context: Context, sdkInstance: CoreComponents) {
        Logger.log(sdkInstance.storage, 0, null, null, LogMessage(7), 7)

        // The listener and log adapter are registered once per process, however many instances
        // call in.
        if (!isInitialized) {
            Logger.log(sdkInstance.storage, 0, null, null, LogMessage(8), 7)
            LifecycleListeners.listeners.add(this)
            val logAdapter = AppLogAdapter(context)
            val registry = Logger.adapterRegistry.value
            try {
                registry.adapters.add(logAdapter)
            } catch (_: Throwable) {
            }
            isInitialized = true
        }

        // Per-instance setup runs at most once; the map entry is written even if adding the
        // listener failed.
        if (moduleStates[sdkInstance] == null) {
            Logger.log(sdkInstance.storage, 0, null, null, LogMessage(1), 7)
            val logger = sdkInstance.getStorage()
            val listener = LogListener(context, sdkInstance)
            try {
                logger.listeners.add(listener)
            } catch (_: Throwable) {
            }

            moduleStates[sdkInstance] = true
        }
    }

    fun enableIfAllowed(context: Context, sdkInstance: CoreComponents) {
        Logger.log(sdkInstance.getStorage(), 0, null, null, LogMessage(6), 7)
        val inAppConfig = sdkInstance.getRemoteConfig2().inApp
        // Skips instances already set up, so the debugger config is written only on first enable.
        if (!inAppConfig.enabled || moduleStates[sdkInstance] != null) {
            return
        }
        initialize(context, sdkInstance)
        val deviceModule = ModuleRegistry.getDeviceModule(context, sdkInstance)
        deviceModule.setDebuggerConfig(
            DebuggerLogConfig(
                -1L,
                inAppConfig.ttl,
                true
            )
        )
    }

    fun restoreFromStorage(context: Context, sdkInstance: CoreComponents) {
        Logger.log(sdkInstance.getStorage(), 0, null, null, LogMessage(5), 7)
        val deviceModule = ModuleRegistry.getDeviceModule(context, sdkInstance)
        val config = deviceModule.debuggerStore.loadDebuggerConfig()
        // An expiry of -1 means the stored config never expires
        val shouldActivate = config.enabled && (config.expiry > System.currentTimeMillis() || config.expiry == -1L)

        // A disabled or expired stored config leaves the instance without any setup.
        if (!shouldActivate) return

        initialize(context, sdkInstance)
        // Rebuilds the remote config with in-app forced on, using the stored ttl.
        val remoteConfig2 = CampaignFactory.create(
            sdkInstance.getRemoteConfig2(),
            InAppConfig(config.ttl, true)
        )
        sdkInstance.setRemoteConfig(remoteConfig2)
    }
}
