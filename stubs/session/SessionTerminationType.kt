// Stands in for the in-app SDK's reason a test in-app session ends (its published package is not
// served here): the session timed out.
package session

enum class SessionTerminationType {
    SESSION_TIMEOUT,
}
