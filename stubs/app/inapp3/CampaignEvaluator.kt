// Stands in for the in-app SDK's campaign Evaluator (its published package is not served here),
// which InAppUtils.isCampaignEligible asks whether a campaign may be shown now. Its checks, as its
// log texts (app/inapp3/EvaluatorMessageSupplier.java) name them, include expiry, the context, the
// screen, the orientation, frequency capping and the global delay; the stand-in checks those its
// campaign stand-in carries: the SDK enabled for the user and expiry (-1: none).
package app.inapp3

import android.content.Context
import app.interactions.InteractionsDao
import app.model3.CoreComponents
import campaign2.CampaignContext
import model.DeviceType
import session.EvaluationStatus
import session.SessionState

class CampaignEvaluator(val sdkInstance: CoreComponents) {
    fun evaluateCampaign(
        campaign: CampaignContext,
        currentContexts: Set<String>,
        activityName: String,
        globalState: InteractionsDao.GlobalState,
        screenOrientation: Int,
        deviceType: DeviceType,
        context: Context,
        sessionState: SessionState?,
        isUserEnabled: Boolean,
    ): EvaluationStatus {
        val meta = campaign.campaignMeta
        sdkInstance.logger.log { "CampaignEvaluator evaluateCampaign() : ${meta.campaignId} on $activityName" }
        if (!isUserEnabled) return EvaluationStatus.SDK_DISABLED
        val endTime = meta.campaignTimeStamps.endTime
        if (endTime != -1L && endTime < globalState.currentTime) return EvaluationStatus.EXPIRED
        return EvaluationStatus.SUCCESS
    }
}
