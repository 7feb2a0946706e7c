// Stands in for the in-app SDK's session state of one instance (its published package is not
// served here): whether the in-app session is active, which the trigger evaluator checks before it
// shows a triggered campaign (an inactive session keeps the campaign pending).
package session

class SessionState(val active: Boolean = false) {
    fun isActive(): Boolean = active
}
