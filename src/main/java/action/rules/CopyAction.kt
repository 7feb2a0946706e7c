/*
 * Copy action holding the text to copy and an optional message, which may be null.
 */
package action.rules

import action.custom.Action
import action.model.ActionType

/**
 * Action designed to copy content
 *
 */
internal class CopyAction(
    actionType: ActionType,
    val message: String?,
    val textToCopy: String
) : Action(actionType) {
    /**
     * The base Action string is appended so the ActionType is included.
     */
    override fun toString(): String {
        return "CopyAction(message=$message, textToCopy='$textToCopy') ${super.toString()}"
    }
}
