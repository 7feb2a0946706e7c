// Stands in for the in-app SDK's stored delivery-stats batch (its published package is not served
// here): the row id (-1 until stored), when it was made (epoch millis), the batch id the upload
// sends as its header, the campaigns' stats as JSON and the stats format version (2: the v2
// endpoint). The campaign mapper's stats-table row (columns request_id and payload) names the batch
// id requestId and the stats payload.
package entity

import kotlinx.serialization.json.JsonObject

class StatModel(
    val id: Long,
    val timestamp: Long,
    val batchId: String,
    val statsJson: JsonObject,
    val version: Int,
) {
    val requestId: String get() = batchId
    val payload: JsonObject get() = statsJson
}
