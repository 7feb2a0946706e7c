// Stands in for the in-app SDK's test in-app batch classes (its published package is not served
// here): a stored batch of a test campaign's events, as InAppSyncManager builds, stores and sends
// it. These are not the core report batch that app.report holds under the same names.
package app.inapp.test

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class BatchPayload(
    val campaignId: String,
    val payload: JsonObject,
    val events: List<JsonElement>,
    val campaign: JsonObject?
)

class BatchData(val id: Long, val batchPayload: BatchPayload, val timestamp: Long)
