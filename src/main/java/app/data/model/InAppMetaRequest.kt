/*
 * Extends BaseRequest with the device type, push opt-in state and meta payload, plus a fixed
 * inAppVersion string set on construction.
 */
package app.data.model

import model.DeviceType
import app.serialization2.BaseRequest

internal class InAppMetaRequest(
    baseRequest: BaseRequest,
    val deviceType: DeviceType,
    val isPushOptedIn: Boolean,
    val requestBody: InAppMetaPayload
) : BaseRequest(baseRequest, false) {
  val inAppVersion: String = "9.9.1"
}
