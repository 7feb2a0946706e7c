/*
 * Builds handler log text that includes a campaign ID, chosen by index. The cases are primary and
 * secondary processing, a cache hit with an equal or a changed expiry, and a scheduled job. Any
 * other index gives the not-executed evaluation text. The ID is concatenated as it is, so a null
 * ID prints as null.
 */
package trigger;

import kotlin.jvm.functions.Function0;

public final class CampaignIdMessage implements Function0 {
    public final int index;
    public final ModuleContext moduleContext;
    public final String campaignId;

    public CampaignIdMessage(ModuleContext moduleContext, String campaignId, int index) {
        this.index = index;
        this.moduleContext = moduleContext;
        this.campaignId = campaignId;
    }

    @Override
    public final Object invoke() {
        // CampaignSyncTask uses index 2 when a saved path has the same expiry time, and index 3
        // when the expiry differs and is about to be updated.
        switch (this.index) {
            case 0: {
                ModuleContext moduleContext = this.moduleContext;
                // getClass() makes a null context fail with NullPointerException when the text is
                // requested, not when the message is built.
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForPrimaryCondition() : campaignId = " + this.campaignId;
            }
            case 1: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForSecondaryCondition() : campaignId = " + this.campaignId;
            }
            case 2: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler updateCampaignsForEvaluation(): " + this.campaignId + " already available in cache, ignoring campaign";
            }
            case 3: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler updateCampaignsForEvaluation(): " + this.campaignId + " already available in cache, will update the expiry time";
            }
            case 4: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler scheduleHasNotProcessing() : job scheduled for " + this.campaignId;
            }
            // The default covers index 5 and any other value, negative ones included.
            default: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateHasNotExecutedCampaign() : campaignId = " + this.campaignId;
            }
        }
    }
}
