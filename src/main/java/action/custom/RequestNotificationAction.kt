/*
 * Action carrying a request count alongside its ActionType; its string form shows only the count.
 */
package action.custom

import action.model.ActionType

internal class RequestNotificationAction(
    action: ActionType,
    val requestCount: Int
) : Action(action) {
    override fun toString(): String {
        return "RequestNotificationAction(requestCount=$requestCount)"
    }
}
