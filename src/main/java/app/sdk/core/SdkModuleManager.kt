/*
 * Wires remote logging into SDK instances. A one-time global step adds this object as an app-state
 * listener and registers a log adapter, and a per-instance step adds a log listener, tracked by
 * the instance's key in moduleStates. enableIfAllowed and restoreFromStorage run that setup based
 * on the remote config or a stored debugger config, and onConfigUpdated runs it directly. On
 * app-state changes it starts the core module in the background for each instance with remote
 * logging enabled.
 */
package app.sdk.core

import android.content.Context
import app.model3.CoreComponents
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import appstate.AppStateListener
import core.lifecycle.LifecycleListeners
import debugger.DebuggerLogConfig
import debugger.RemoteConfigKind
import logs.SdkTask
import logging.RemoteLogConfig

object SdkModuleManager : AppStateListener {
    var isInitialized = false
    /**
     * Only key presence is checked and every stored value is true, so each instance is set up
     * once.
     */
    val moduleStates = mutableMapOf<CoreComponents, Boolean>()
    val lock = Any()

    fun postTask(context: Context, sdkInstance: CoreComponents, task: SdkTask) {
        // Runs the task on the instance's own executor, passing it the given context and instance.
        sdkInstance.deviceInfo.executeRunnable { task.run(context, sdkInstance) }
    }

    /**
     * Starts the core module in the background for every registered instance that has remote logging
     * enabled.
     */
    override fun onAppStateChanged(context: Context) {
        InstanceRegistry.getInstances().values.forEach { instance ->
            if (instance.remoteConfig.logConfig.isEnabled) {
                instance.deviceInfo
                    .submitRunnable { ModuleRegistry.getCoreModule(context, instance).start() }
            }
        }
    }

    fun initialize(context: Context, sdkInstance: CoreComponents) {
        Logger.log(sdkInstance.storage, 0, null, null, { "SdkModuleManager initialize() : " }, 7)

        // The global part runs once: a failure adding the adapter is swallowed, and the flag is
        // still set.
        if (!isInitialized) {
            Logger.log(sdkInstance.storage, 0, null, null, { "SdkModuleManager initialize() : registering the app-background listener and log adapter" }, 7)
            LifecycleListeners.listeners.add(this)
            val logAdapter = AppLogAdapter(context)
            val registry = Logger.adapterRegistry.value
            try {
                registry.adapters.add(logAdapter)
            } catch (_: Throwable) {
            }
            isInitialized = true
        }

        // Per-instance part; a later call for the same instance only logs.
        if (moduleStates[sdkInstance] == null) {
            Logger.log(sdkInstance.storage, 0, null, null, { "SdkModuleManager initialize() : adding the instance's log listener" }, 7)
            val logger = sdkInstance.storage
            val listener = LogListener(context, sdkInstance)
            try {
                logger.listeners.add(listener)
            } catch (_: Throwable) {
            }

            moduleStates[sdkInstance] = true
        }
    }

    fun enableIfAllowed(context: Context, sdkInstance: CoreComponents) {
        Logger.log(sdkInstance.storage, 0, null, null, { "SdkModuleManager enableIfAllowed() : " }, 7)
        val logConfig = sdkInstance.remoteConfig.logConfig
        // Returns before any setup or debugger config is written when logging is off or the
        // instance is already set up.
        if (!logConfig.isEnabled || moduleStates[sdkInstance] != null) {
            return
        }
        initialize(context, sdkInstance)
        val deviceModule = ModuleRegistry.getDeviceModule(context, sdkInstance)
        // Saves a debugger config for this instance that carries the current remote log level.
        deviceModule.setDebuggerConfig(
            DebuggerLogConfig(
                -1L,
                logConfig.level,
                true
            )
        )
    }

    fun restoreFromStorage(context: Context, sdkInstance: CoreComponents) {
        Logger.log(sdkInstance.storage, 0, null, null, { "SdkModuleManager restoreFromStorage() : " }, 7)
        val deviceModule = ModuleRegistry.getDeviceModule(context, sdkInstance)
        val config = deviceModule.debuggerStore.loadDebuggerConfig()
        // An expiry of -1 means the stored config never expires
        val shouldActivate = config.isEnabled && (config.expiryTime > System.currentTimeMillis() || config.expiryTime == -1L)

        if (!shouldActivate) return

        initialize(context, sdkInstance)
        // Rebuilds the remote config with remote logging forced on, at the stored level.
        val updatedConfig = sdkInstance.remoteConfig.copy(
            logConfig = RemoteLogConfig(config.level, true)
        )
        sdkInstance.updateRemoteConfig(updatedConfig)
    }

    /** Sets up remote logging for the instance once its remote config turns it on. */
    fun onConfigUpdated(context: Context, sdkInstance: CoreComponents, kind: RemoteConfigKind) =
        initialize(context, sdkInstance)
}
