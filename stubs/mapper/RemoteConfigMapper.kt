// Stands in for the MoEngage core SDK's mapper of its stored config response to an instance's
// remote config (its published packages were refused here), under the name the app's
// RemoteConfigHandler calls. An "allowed" state switches a module on; the log level's name gives the
// Logger's level ("no_log" 0 up to "verbose" 5).
package mapper

import app.config.RemoteConfig
import app.config3.ConfigResponse
import logging.RemoteLogConfig

object RemoteConfigMapper {
    private val logLevels = mapOf("no_log" to 0, "error" to 1, "warn" to 2, "info" to 3, "debug" to 4, "verbose" to 5)

    private fun allowed(state: String) = state == "allowed"

    fun fromPayload(payload: ConfigResponse): RemoteConfig = RemoteConfig(
        isEnabled = allowed(payload.appState),
        inAppModule = RemoteConfig.ModuleState(allowed(payload.inAppState)),
        dalraVik = RemoteConfig.ModuleState(allowed(payload.dalraVikState)),
        crashConfig = RemoteConfig.ModuleState(allowed(payload.crashTrackerStatus)),
        logConfig = RemoteLogConfig(logLevels[payload.logLevel] ?: 0, allowed(payload.remoteLoggingState)),
        dataSyncConfig = RemoteConfig.DataSyncConfig(
            payload.delayedAppCloseSyncInterval,
            payload.backgroundModeDataSyncInterval,
            payload.periodicFlushTime,
            allowed(payload.instantAppCloseSyncState),
        ),
        hostConfig = RemoteConfig.HostConfig(payload.dataCenterOverride),
    )
}
