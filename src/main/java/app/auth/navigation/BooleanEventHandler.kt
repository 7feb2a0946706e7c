package app.auth.navigation

import app.auth.event.BooleanEvent
import app.auth.event.UiEvent
import app.core.NavigationActions
import app.listing6.RouteEntry

/**
 * A single callable class whose behaviour is picked by kind; every kind forwards to target with
 * state and a null third argument.
 */
class BooleanEventHandler(
    val target: NavigationActions,
    val state: RouteEntry,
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
