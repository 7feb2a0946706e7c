package app.auth.navigation

import androidx.navigation.NavBackStackEntry
import app.auth.event.BooleanEvent
import app.auth.event.UiEvent

/**
 * A single callable class whose behaviour is picked by kind; every kind forwards to target with
 * state and a null third argument (target is the login-result handler, such as
 * NavigationActions::handleLoginResult: entry, success, referrer).
 */
class BooleanEventHandler(
    val target: (NavBackStackEntry, Boolean, String?) -> Unit,
    val state: NavBackStackEntry,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        // The cast throws ClassCastException for anything that is not a UiEvent, including null.
        val incomingEvent = event as UiEvent
        // Every kind reacts only to boolean events; kind 2 always forwards false.
        when (kind) {
            0 -> if (incomingEvent is BooleanEvent) {
                target.invoke(state, incomingEvent.value, null)
            }

            1 -> if (incomingEvent is BooleanEvent) {
                target.invoke(state, incomingEvent.value, null)
            }

            2 -> if (incomingEvent is BooleanEvent) {
                target.invoke(state, false, null)
            }

            else -> if (incomingEvent is BooleanEvent) {
                target.invoke(state, incomingEvent.value, null)
            }
        }
        return Unit
    }
}
