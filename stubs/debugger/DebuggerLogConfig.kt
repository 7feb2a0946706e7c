// Stands in for the MoEngage core SDK's debugger log setting (its published packages were refused
// here), under the name the app's SdkInitialiser and SdkModuleManager import: the log level that the
// SDK debugger switched on, until when (-1 for no end), and whether it is on.
package debugger

class DebuggerLogConfig(val expiryTime: Long, val level: Int, val isEnabled: Boolean)
