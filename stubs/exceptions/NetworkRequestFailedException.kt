// Stands in for the MoEngage core SDK's failed-request error (its published packages were refused
// here).
package exceptions

class NetworkRequestFailedException(message: String) : Exception(message)
