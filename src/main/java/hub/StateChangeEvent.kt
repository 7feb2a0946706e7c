package hub

import app.event.EventData

/**
 * An action that the SDK tracked (an event or a user attribute), handed to the state observers
 * with its data. When [immediate] is set, observers hand the work to the SDK's task handler
 * instead of doing it on the calling thread.
 */
class StateChangeEvent(val type: ActionState, val data: EventData, val immediate: Boolean = true) {
    override fun toString(): String = "ActionData(action=$type, shouldHandleSync=$immediate, data=$data)"
}
