// Stands in for the MoEngage core SDK's source of a log-config update (its published packages were
// refused here), under the name the app's SdkInitialiser imports.
package debugger

enum class RemoteConfigKind {
    REMOTE_CONFIG,
}
