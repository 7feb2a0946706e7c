/*
 * SMS action holding a phone number and a message, both non-null; toString appends the base
 * ActionType string.
 */
package action.rules

import action.custom.Action
import action.model.ActionType

/**
 * Action designed to place a sms
 *
 */
internal class SmsAction(
    actionType: ActionType,
    val phoneNumber: String,
    val message: String
) : Action(actionType) {
    override fun toString(): String {
        return "SmsAction(phoneNumber='$phoneNumber', message='$message') ${super.toString()}"
    }
}
