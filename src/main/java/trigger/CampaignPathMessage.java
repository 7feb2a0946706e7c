/*
 * Builds log text about one campaign path. Index 0 names the campaign whose data is being deleted,
 * and any other index prints the whole path while it is processed at start-up.
 */
package trigger;


import campaign.event.CampaignPathInfo;

import kotlin.jvm.functions.Function0;

public final class CampaignPathMessage implements Function0 {
    public final int index;
    public final ModuleContext moduleContext;
    public final CampaignPathInfo pathEvent;

    public CampaignPathMessage(ModuleContext moduleContext, CampaignPathInfo campaignPathInfo, int index) {
        this.index = index;
        this.moduleContext = moduleContext;
        this.pathEvent = campaignPathInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                StringBuilder builder = new StringBuilder("TriggerEvaluator_2.3.1_CampaignHandler deleteCampaignPath() : ");
                this.moduleContext.getClass();
                // Index 0 calls getCampaignId(), so a null path throws here, while the other
                // branch would print null.
                return builder.append(this.pathEvent.getCampaignId()).append(" deleting data's").toString();
            // CampaignEvaluationTask uses index 1 once for each stored path it evaluates.
            default:
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onSdkInitialised() : processing " + this.pathEvent;
        }
    }
}
