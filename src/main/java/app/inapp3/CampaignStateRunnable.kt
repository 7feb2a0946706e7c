package app.inapp3

import android.content.Context
import app.model3.CoreComponents
import campaign2.CampaignState

/**
 * The in-app controller's task on a shown campaign (kind 1, INAPP_UPDATE_CAMPAIGN_STATE_TASK): the
 * stored campaign's display state counts one more show at the time now, so the evaluators see it.
 */
class CampaignStateRunnable(
    val context: Context,
    val sdkInstance: CoreComponents,
    val campaignId: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        try {
            val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
            val state = repository.getCampaignEntity(campaignId)?.state ?: return
            val shown = CampaignState(state.showCount + 1, System.currentTimeMillis() / 1000, state.isClicked)
            repository.updateCampaign(shown, campaignId)
            repository.loadCampaigns()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "CampaignStateRunnable run() : $campaignId" }
        }
    }
}
