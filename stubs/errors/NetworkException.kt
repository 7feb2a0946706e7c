// Stands in for the MoEngage SDK's network-request exception (its published package is not served
// here): thrown before a request when the account or SDK is disabled (ClickMetaRepository), and
// caught by the in-app test sync (InAppSyncManager) to stop sending.
package errors

class NetworkException(message: String) : Exception(message)
