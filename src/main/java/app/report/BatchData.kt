/*
 * Pairs a report payload with its id and a changeable retry count and reason.
 */
package app.report

internal data class BatchData(
    val id: Long,
    val payload: ReportPayload,
    var retryCount: Int,
    var retryReason: String
)
