package app.session

import android.content.Context
import app.data.model.InAppCampaignRequest
import app.inapp3.ComponentRegistry
import app.inapp3.InAppController
import app.inapp3.InAppUtils
import app.model3.CoreComponents
import campaign2.CampaignContext
import kotlinx.serialization.json.JsonObject
import model.Success
import payload.CampaignPayload
import session.SessionEvent
import util.DeviceUtils

/**
 * The in-app SDK's view builder of one instance, as the show tasks (app.sdk.core.BackgroundTask
 * kinds 3 and 4) use it; its log texts are app.inapp3.ViewBuilderMessage's. It picks the first
 * campaign of the given ones that is eligible now and fetches that campaign's payload from the
 * in-app server through the repository (no payload when the fetch fails); the controller shows it.
 */
class ViewBuilder(val context: Context, val sdkInstance: CoreComponents) {
    val controller: InAppController get() = ComponentRegistry.getSessionHandler(sdkInstance)

    fun getCampaignContext(payloads: List<CampaignContext>, event: SessionEvent): CampaignContext? {
        return payloads.firstOrNull {
            InAppUtils.isCampaignEligible(context, sdkInstance, it, null, controller.sessionState)
        }
    }

    fun getCampaign(campaign: CampaignContext, event: SessionEvent?): CampaignPayload? {
        val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
        val request = InAppCampaignRequest(
            repository.localDataSource.getBaseRequest(), campaign.campaignMeta.campaignId, null, null, null, null,
            DeviceUtils.getDeviceType(context), JsonObject(emptyMap()),
        )
        val result = repository.fetchCampaignPayload(request)
        return (result as? Success)?.data as? CampaignPayload
    }
}
