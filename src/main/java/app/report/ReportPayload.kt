/*
 * Serializable report body with a view count and view list; sync metadata and batch identifiers
 * default to null.
 */
package app.report

import kotlinx.serialization.Serializable

@Serializable
internal data class ReportPayload(
    val viewsCount: Int,
    val viewsInfo: List<ViewInfo>,
    val meta: ReportSyncMeta? = null,
    val identifiers: BatchIdentifiers? = null
)
