/*
 * Tracking action pairing a TrackType with an optional value, name and attribute map; every field
 * except trackType may be null.
 */
package action.rules

import action.custom.Action
import action.model.ActionType
import java.util.LinkedHashMap
import session.TrackType

internal class TrackAction(
    actionType: ActionType,
    val trackType: TrackType,
    val value: String?,
    val name: String?,
    val attributes: LinkedHashMap<*, *>?
) : Action(actionType) {
    override fun toString(): String {
        return "TrackAction(trackType=$trackType, " +
                "value=$value, name=$name, attributes=$attributes) ${super.toString()}"
    }
}
