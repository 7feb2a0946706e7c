// Stands in for the MoEngage SDK's exception (its published package is not served here) that
// core.utils.DateTimeUtils throws when the app id or the network encryption key is not set up.
package errors

class ConfigurationException(message: String) : Exception(message)
