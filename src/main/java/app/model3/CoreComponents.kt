package app.model3

import app.config.RemoteConfig
import app.delegate.ValueDelegate
import app.grid.GridRenderer
import app.sdk.core.DelegateSource
import app.support2.ModuleFactory
import sdk.init.InitConfig

internal class CoreComponents(
    val sdkConfig: InstanceInfo, val initConfig: InitConfig,
) {
    /**
     * The remote config can be replaced at runtime through the delegate, while storage and device
     * info are created once, on first access.
     */
    private val remoteConfigDelegate = ValueDelegate<RemoteConfig>(DelegateSource(29))
    var remoteConfig by remoteConfigDelegate

    private val storageLazy = GridRenderer.lazy(ModuleFactory(this, 6))
    val storage get() = storageLazy.value

    /**
     * The identifier is generated on first read and then kept for the life of this instance.
     */
    val uuidLazy = GridRenderer.lazy(ValueSupplier(0))

    private val deviceInfoLazy = GridRenderer.lazy(ModuleFactory(this, 7))
    val deviceInfo get() = deviceInfoLazy.value
}
