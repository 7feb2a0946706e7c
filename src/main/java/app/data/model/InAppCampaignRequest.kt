@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.json.JsonObject
import app.locale.LocaleInfo
import app.model3.DeviceInfo
import app.serialization2.BaseRequest
import app.ui.LoadingIndicator

/**
 * Request for in-app campaigns; it wraps the given base request, and the boolean passed to
 * BaseRequest is always false here.
 */
class InAppCampaignRequest(
    baseRequest: BaseRequest,
    val appId: String,
    val userId: String,
    val campaignIds: Set<String>,
    val sessionData: LoadingIndicator,
    val locale: LocaleInfo,
    val deviceInfo: DeviceInfo,
    val campaignFilter: JsonObject
) : BaseRequest(baseRequest, false)
