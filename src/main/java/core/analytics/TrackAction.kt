/*
 * Rebuilds an InAppViewHandler from another handler's actionType and payload, and adds a tracking
 * type plus an optional value and name that toString reports.
 */
package core.analytics

import app.session.InAppViewHandler

class TrackAction(
    handler: InAppViewHandler,
    val trackType: String,
    val value: String?,
    val name: String?,
    ) : InAppViewHandler(
    actionType = handler.actionType,
    payload = handler.payload,
) {
    override fun toString(): String =
        "TrackAction(actionType=$actionType, payload=$payload, trackType='$trackType', value=$value, name='$name')"
}
