/*
 * Base class holding the ActionType that each subclass passes up.
 */
package action.custom

import action.model.ActionType

internal abstract class Action(
    val actionType: ActionType
) {

    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}
