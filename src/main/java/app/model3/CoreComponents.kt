package app.model3

import app.config.RemoteConfig
import app.delegate.ValueDelegate
import app.sdk.core.Logger
import app.support2.ModuleFactory
import app.task.TaskRunner
import sdk.init.SdkConfig

class CoreComponents(
    val sdkConfig: InstanceInfo, val initConfig: SdkConfig,
) {
    /**
     * The remote config can be replaced at runtime through the delegate, while storage and device
     * info are created once, on first access.
     */
    private val remoteConfigDelegate = ValueDelegate<RemoteConfig> { RemoteConfig() }
    var remoteConfig by remoteConfigDelegate

    private val storageLazy = lazy(ModuleFactory(this, 6))
    val storage: Logger get() = storageLazy.value as Logger

    /** The instance's logger: the same object as [storage]. */
    val logger: Logger get() = storage

    /** The instance's id and whether it is enabled. */
    val instanceMeta: InstanceInfo get() = sdkConfig

    /**
     * The identifier is generated on first read and then kept for the life of this instance.
     */
    val uuidLazy = lazy(ValueSupplier(0))

    private val deviceInfoLazy = lazy(ModuleFactory(this, 7))
    val deviceInfo: TaskRunner get() = deviceInfoLazy.value as TaskRunner

    /** The instance's task handler: the same object as [deviceInfo]. */
    val taskHandler: TaskRunner get() = deviceInfo
}
