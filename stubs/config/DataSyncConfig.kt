// Stands in for the MoEngage core SDK's data-sync settings of its initialisation config (its
// published packages were refused here), under the name the app imports: the periodic sync
// interval in seconds, whether the periodic sync runs, and whether data is synced in the
// background. The defaults are the values of the SDK's file-based settings in res/values.
package config

class DataSyncConfig(
    val periodicSyncInterval: Long = 3600L,
    val isPeriodicSyncEnabled: Boolean = true,
    val isBackgroundSyncEnabled: Boolean = true,
)
