// The generated serializer of the stand-in ReportSyncMeta (the MoEngage core SDK's report sync
// meta), under the name app.device.model.ReportAddPayloadSerializer reads it by.
package app.report

import kotlinx.serialization.KSerializer

object ReportSyncMetaSerializer : KSerializer<ReportSyncMeta> by ReportSyncMeta.serializer()
