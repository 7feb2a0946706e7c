// Stands in for the in-app SDK's test in-app batch classes (its published package is not served
// here): a stored batch of a test campaign's events, as InAppSyncManager builds, stores and sends
// it and as the campaign mapper writes and reads its row (_id, batch_data, bid): the row id, the
// payload and the batch's request id, which the upload sends as its batch-id header. These are not
// the core report batch that app.report holds under the same names. InAppSyncManager names the
// row id id, the payload batchPayload and the request id timestamp.
package app.inapp.test

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import on.InAppEventData

@Serializable
class BatchPayload(
    val campaignId: String,
    val payload: JsonObject,
    val events: List<InAppEventData>,
    val campaign: JsonObject?
)

class BatchData(val batchId: Long, val payload: BatchPayload, val requestId: String) {
    val id: Long get() = batchId
    val batchPayload: BatchPayload get() = payload
    val timestamp: String get() = requestId
}
