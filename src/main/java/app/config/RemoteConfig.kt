package app.config

import logging.RemoteLogConfig

/**
 * The SDK instance's remote configuration, as CoreComponents holds it. A new instance carries the
 * defaults of the SDK's config response (app.config3.ConfigResponseSerializer): the SDK, in-app,
 * the Dalravik module and crash tracking allowed; remote logging and instant app-close sync
 * blocked; no host override.
 */
data class RemoteConfig(
    /** Whether the SDK as a whole is enabled for this account ("appState" allowed). */
    val isEnabled: Boolean = true,
    val inAppModule: ModuleState = ModuleState(true),
    val dalraVik: ModuleState = ModuleState(true),
    val crashConfig: ModuleState = ModuleState(true),
    /** Remote logging ("remoteLogsState") and the level it sends from (0: "no_log"). */
    val logConfig: RemoteLogConfig = RemoteLogConfig(0, false),
    val dataSyncConfig: DataSyncConfig = DataSyncConfig(),
    val hostConfig: HostConfig = HostConfig(),
    val trackingConfig: TrackingConfig = TrackingConfig(),
) {
    /** One module's allowed/blocked state. */
    class ModuleState(val isEnabled: Boolean)

    /** Sync timings, in seconds. */
    class DataSyncConfig(
        /** Delay of the app-close sync after the app goes to the background. */
        val backgroundSyncInterval: Long = 3L,
        /** Period of the background-mode periodic sync. */
        val backgroundModeSyncInterval: Long = 43200L,
        /** Period of the foreground periodic flush. */
        val periodicSyncInterval: Long = 60L,
        /** Whether going to the background syncs at once instead of after the delay. */
        val isFlushOnBackgroundEnabled: Boolean = false,
    )

    /** The SDK host that overrides the data center's default host; null keeps the default. */
    class HostConfig(val host: String? = null)

    /** The tracking settings that the data dispatcher is prepared with. */
    class TrackingConfig
}
