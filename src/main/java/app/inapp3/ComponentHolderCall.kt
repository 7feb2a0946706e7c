package app.inapp3

import android.content.Context
import app.model3.CoreComponents
import campaign2.CampaignContext
import nudge.NudgePosition

/**
 * The in-app controller's show tasks: kind 5 asks the controller again for a nudge that came
 * before the SDK was initialised, kind 2 shows the first eligible nudge campaign at a position
 * (INAPP_SHOW_NUDGE_TASK), kind 4 the first eligible campaign that an event triggered
 * (INAPP_CHECK_AND_SHOW_TRIGGER_BASED_TASK). A campaign is shown through the controller's view
 * handler.
 */
class ComponentHolderCall private constructor(
    val controller: InAppController?,
    val context: Context,
    val sdkInstance: CoreComponents,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    constructor(controller: InAppController, context: Context, position: NudgePosition, kind: Int) :
        this(controller, context, controller.sdkInstance, position, kind)

    constructor(context: Context, sdkInstance: CoreComponents, position: NudgePosition, kind: Int) :
        this(null, context, sdkInstance, position, kind)

    constructor(context: Context, sdkInstance: CoreComponents, campaigns: LinkedHashMap<CampaignContext, *>, kind: Int) :
        this(null, context, sdkInstance, campaigns, kind)

    override fun run() {
        try {
            when (kind) {
                5 -> controller?.showNudgeCampaign(context, payload as NudgePosition)
                2 -> {
                    val position = payload as NudgePosition
                    val campaigns = ComponentRegistry.getCampaignController(sdkInstance).nonIntrusiveCampaigns[position]
                    show(campaigns.orEmpty())
                }
                else -> show((payload as LinkedHashMap<*, *>).keys.filterIsInstance<CampaignContext>())
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "ComponentHolderCall run() : $kind" }
        }
    }

    private fun show(campaigns: List<CampaignContext>) {
        val sessionHandler = ComponentRegistry.getSessionHandler(sdkInstance)
        val campaign = campaigns.firstOrNull {
            InAppUtils.isCampaignEligible(context, sdkInstance, it, null, sessionHandler.sessionState)
        }
        sdkInstance.logger.log { "ComponentHolderCall show() : eligible ${campaign?.campaignMeta?.campaignId}" }
        if (campaign != null) sessionHandler.inAppRepository.displayCampaign(context, campaign)
    }
}
