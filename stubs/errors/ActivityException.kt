// Stands in for the in-app SDK's exception (its published package is not served here) that
// InAppManager.requireCurrentActivity throws when no activity is in front.
package errors

class ActivityException(message: String) : Exception(message)
