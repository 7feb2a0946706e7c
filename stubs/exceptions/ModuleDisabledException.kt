// Stands in for the MoEngage SDK's exception (its published package is not served here) that the
// in-app repository throws before a network call when the account or SDK is disabled.
package exceptions

class ModuleDisabledException(message: String) : Exception(message)
