package app.ui.systembar

import android.content.Context
import app.inapp3.ComponentRegistry
import app.inapp3.InAppController
import app.inapp3.InAppUtils
import campaign2.CampaignContext
import payload.CampaignPayload
import session.SessionEvent

/**
 * The in-app controller's delayed show (kind 6, scheduled by scheduleCampaign): when the delay is
 * over the campaign leaves the scheduled ones and, if it is still eligible, is shown through the
 * controller's view handler.
 */
class DelayedRunnable(
    val controller: InAppController,
    val context: Context,
    val campaign: CampaignContext,
    val payload: CampaignPayload,
    val triggerMeta: SessionEvent,
    val kind: Int,
) : Runnable {
    override fun run() {
        val sdkInstance = controller.sdkInstance
        try {
            ComponentRegistry.getCampaignController(sdkInstance).scheduledCampaigns.remove(payload.campaignId)
            if (InAppUtils.isCampaignEligible(context, sdkInstance, campaign, payload, controller.sessionState)) {
                controller.inAppRepository.displayCampaign(context, campaign, payload, triggerMeta)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "DelayedRunnable run() : ${payload.campaignId}, $triggerMeta" }
        }
    }
}
