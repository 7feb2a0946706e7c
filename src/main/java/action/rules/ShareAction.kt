/*
 * Share action holding the text to share; its string form appends the base Action's ActionType.
 */
package action.rules

import action.custom.Action
import action.model.ActionType

/**
 * Action designed to share content
 *
 */
internal class ShareAction(
    actionType: ActionType,
    val shareText: String
) : Action(actionType) {
    override fun toString(): String {
        return "ShareAction(shareText='$shareText') ${super.toString()}"
    }
}
