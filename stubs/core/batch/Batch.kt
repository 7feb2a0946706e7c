// Stands in for the MoEngage core SDK's stored data batch (its published packages were refused
// here), as the campaign mapper writes and reads its rows: the batch id, its payload and the id of
// the request that sent it. The tree's app.report.BatchData is another shape (id, report payload,
// retry count and reason); the payload's fields are the SDK's and none is read here.
package core.batch

import kotlinx.serialization.Serializable

@Serializable
class BatchPayload

class BatchData(val batchId: Long, val payload: BatchPayload, val requestId: String)
