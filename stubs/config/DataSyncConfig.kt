// Stands in for the MoEngage core SDK's data-sync settings of its initialisation config (its
// published packages were refused here), under the name the app imports: whether the periodic sync
// runs, the one setting the build reads. The default is the value of the SDK's file-based settings
// in res/values.
package config

class DataSyncConfig(val isPeriodicSyncEnabled: Boolean = true)
