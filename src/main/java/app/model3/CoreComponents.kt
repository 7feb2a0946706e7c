package app.model3

import app.config.RemoteConfig
import app.delegate.ValueDelegate
import app.sdk.core.GlobalState
import app.sdk.core.LogDispatcher
import app.sdk.core.Logger
import app.task.TaskRunner
import app.util.StringResources
import sdk.init.SdkConfig
import threading.TaskThreadFactory

class CoreComponents(
    val sdkConfig: InstanceInfo, val initConfig: SdkConfig,
) {
    /**
     * The remote config can be replaced at runtime through the delegate, while storage and device
     * info are created once, on first access.
     */
    private val remoteConfigDelegate = ValueDelegate<RemoteConfig> { RemoteConfig() }
    var remoteConfig by remoteConfigDelegate

    /** Replaces the remote config, as the initialiser does once the stored config is read. */
    fun updateRemoteConfig(config: RemoteConfig) {
        remoteConfig = config
    }

    private val storageLazy = lazy {
        // Failures while registering the default filter are swallowed so that the logger is
        // still built.
        try {
            val defaultFilter = Logger.defaultFilter
            if (GlobalState.isDebugBuild) {
                Logger.listenerRegistry.value.listeners.add(defaultFilter)
            }
        } catch (t: Throwable) {
        }
        // Each instance gets its own logger, keyed by the instance id, with a single
        // LogDispatcher adapter built from that instance's log config.
        val logConfig = initConfig.logConfig
        val adapters = setOf(LogDispatcher(logConfig))
        val logger = Logger(sdkConfig.instanceId, adapters)
        val currentLogConfig = initConfig.logConfig
        // Only adapters accepting the configured level are attached.
        try {
            for (adapter in adapters) {
                if (adapter.isLoggable(currentLogConfig.level)) {
                    try {
                        logger.adapters.add(adapter)
                    } catch (t: Throwable) {
                    }
                }
            }
        } catch (t: Throwable) {
        }
        // The logger is returned even when no adapter passed the level check.
        logger
    }
    val storage: Logger get() = storageLazy.value

    /** The instance's logger: the same object as [storage]. */
    val logger: Logger get() = storage

    /** The instance's id and whether it is enabled. */
    val instanceMeta: InstanceInfo get() = sdkConfig

    /**
     * The identifier is generated on first read and then kept for the life of this instance.
     */
    val uuidLazy = lazy(ValueSupplier(0))

    private val deviceInfoLazy = lazy {
        // The job runner's threads are named after the instance's unique tag, so jobs from
        // different instances can be told apart (and the crash handler finds the instance).
        val tag = StringResources.buildTag(null, uuidLazy.value as String)
        TaskRunner(logger, TaskThreadFactory(tag, 0))
    }
    val deviceInfo: TaskRunner get() = deviceInfoLazy.value

    /** The instance's task handler: the same object as [deviceInfo]. */
    val taskHandler: TaskRunner get() = deviceInfo
}
