// Stands in for the MoEngage core SDK's sync trigger type (its published packages were refused
// here), under the name the app's SdkInitialiser and SyncMeta import: the point at which a
// background data sync was scheduled; its name goes to the sync worker as "trigger_point".
package sync

enum class SyncType {
    APP_BACKGROUND,
    APP_BACKGROUND_FALLBACK,
    APP_BACKGROUND_PERIODIC_FLUSH,
}
