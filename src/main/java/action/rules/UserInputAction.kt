/*
 * User input action tying a UserInputType to a widget id, plus an optional list stored in actions.
 */
package action.rules

import action.custom.Action
import action.model.ActionType
import session.UserInputType

/**
 * Action designed to submit user input
 *
 */
internal class UserInputAction(
    actionType: ActionType,
    val userInputType: UserInputType,
    val widgetId: Int,
    actions: List<*>?
) : Action(actionType) {

    /**
     * Declared as Any?, so callers must cast it back to a list before using it as one.
     */
    val actions: Any? = actions

    override fun toString(): String {
        return "UserInputAction(userInputType=$userInputType, " +
                "widgetId=$widgetId, actions=$actions) ${super.toString()}"
    }
}
