/*
 * Navigation action carrying a navigation type, a target URL and optional key-value pairs.
 */
package action.custom

import action.model.ActionType
import action.model.NavigationType

internal class NavigationAction(
    actionType: ActionType,
    val navigationType: NavigationType,
    val navigationUrl: String,
    keyValuePairs: HashMap<*, *>?
) : Action(actionType) {

    /**
     * Typed as a read-only Map, but it is the same HashMap passed in, not a copy, and it may be
     * null.
     */
    val keyValuePairs: Map<*, *>? = keyValuePairs

    override fun toString(): String {
        return "NavigationAction(navigationType=$navigationType, " +
                "navigationUrl='$navigationUrl', keyValuePairs=$keyValuePairs)"
    }
}
