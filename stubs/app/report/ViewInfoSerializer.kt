// The generated serializer of the stand-in ViewInfo (the MoEngage core SDK's report view), under the
// name app.device.model.ReportAddPayload reads it by.
package app.report

import kotlinx.serialization.KSerializer

object ViewInfoSerializer : KSerializer<ViewInfo> by ViewInfo.serializer()
