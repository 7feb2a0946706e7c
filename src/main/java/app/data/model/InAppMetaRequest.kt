package app.data.model

import app.model3.DeviceInfo
import app.serialization2.BaseRequest

internal class InAppMetaRequest(
    baseRequest: BaseRequest,
    val requestInfo: DeviceInfo,
    val forceRefresh: Boolean,
    val payload: InAppMetaPayload
) : BaseRequest(baseRequest, false) {
  /**
   * A fixed version string sent with every meta request.
   */
  val sdkVersion: String = "9.9.1"
}
