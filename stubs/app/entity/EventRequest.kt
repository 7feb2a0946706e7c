// Stands in for the MoEngage in-app SDK's stored stat (its published packages were refused here):
// one row of its stats table as the campaign mapper writes and reads it, and the payload of the
// stats request (PayloadRequest).
package app.entity

import kotlinx.serialization.json.JsonObject

class EventRequest(
    val id: Long,
    val timestamp: Long,
    val requestId: String,
    val payload: JsonObject,
    val version: Int,
)
