/*
 * Extends BaseRequest with the campaign, user, session, locale, device-type and test-context data
 * of one in-app campaign request, passing the given base request and false to the parent
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.json.JsonObject
import app.locale.LocaleInfo
import model.DeviceType
import app.serialization2.BaseRequest
import app.ui.LoadingIndicator

class InAppCampaignRequest(
    baseRequest: BaseRequest,
    val campaignId: String?,
    val userId: String?,
    val campaignIds: Set<String>?,
    val sessionData: LoadingIndicator?,
    val locale: LocaleInfo?,
    val deviceType: DeviceType?,
    val testContext: JsonObject
) : BaseRequest(baseRequest, false)
