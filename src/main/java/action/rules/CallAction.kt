package action.rules

import action.custom.Action
import action.model.ActionType

/**
 * Action designed to place a phone call
 *
 */
internal class CallAction(
    actionType: ActionType,
    val phoneNumber: String
) : Action(actionType) {
    /**
     * The phone number is printed in full, so logging this exposes it.
     */
    override fun toString(): String {
        return "CallAction(phoneNumber='$phoneNumber') ${super.toString()}"
    }
}
