// Stands in for the MoEngage core SDK's remote-log settings of its remote config (its published
// packages were refused here), under the name the app's RemoteConfig and SdkInitialiser import: the
// level from which log lines are sent and whether remote logging is on.
package logging

data class RemoteLogConfig(val level: Int, val isEnabled: Boolean)
