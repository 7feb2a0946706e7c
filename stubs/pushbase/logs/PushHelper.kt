// Stands in for the push SDK's PushHelper (its published package is not served here). Type only:
// its log-text supplier takes it as its owner and reads nothing of it.
package pushbase.logs

class PushHelper
