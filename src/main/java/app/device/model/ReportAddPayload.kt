/*
 * Declares the five-field report payload that ReportAddPayloadSerializer converts; only
 * identifiers may be null.
 */
package app.device.model

import app.report.BatchIdentifiers
import app.report.ReportSyncMeta
import app.report.ViewInfo
import app.report.ViewInfoSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject

@Serializable(with = ReportAddPayloadSerializer::class)
internal data class ReportAddPayload(
    val viewsCount: Int,
    val viewsInfo: List<ViewInfo>,
    val meta: ReportSyncMeta,
    val identifiers: BatchIdentifiers?,
    val queryParams: JsonObject
) {
    companion object {
        /**
         * Slots follow constructor order. Only index 1 holds a serializer, for the ViewInfo list,
         * and ReportAddPayloadSerializer asserts it non-null.
         */
        val childSerializers = arrayOf<KSerializer<*>?>(
            null, ListSerializer(ViewInfoSerializer), null, null, null
        )
    }
}
