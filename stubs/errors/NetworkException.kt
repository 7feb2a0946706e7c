// Stands in for the MoEngage SDK's network-request exception (its published package is not served
// here): thrown before a request when the account or SDK is disabled (ClickMetaRepository); the
// in-app test sync (InAppSyncManager) logs it without a stack trace and keeps its batches stored.
package errors

class NetworkException(message: String) : Exception(message)
