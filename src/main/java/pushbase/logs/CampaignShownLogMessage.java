/*
 * Returns log lines for the check of whether a campaign was already shown, each ending with the
 * campaign id.
 */
package pushbase.logs;

import app.support2.PushManager2;
import campaigns.CampaignInfo;
import kotlin.jvm.functions.Function0;

public final class CampaignShownLogMessage implements Function0 {
    public final int kind;
    public final PushManager2 validator;
    public final CampaignInfo campaign;

    @Override
    public final Object invoke() {
        // Kind 0 marks the start of the check, kind 1 means the campaign was already shown and is
        // ignored, and any other kind means it has not been shown yet.
        switch (kind) {
            case 0:
                // campaignId is cast to String when invoke runs, so an id of another type throws
                // ClassCastException at that point rather than at construction.
                return "PushBase_9.5.0_ConditionValidator isCampaignAlreadyShown() : Checking if campaign is shown, campaign-id: " + ((String) this.campaign.campaignId);
            case 1:
                return "PushBase_9.5.0_ConditionValidator isCampaignAlreadyShown() : Campaign already shown, ignoring. campaign-id: " + ((String) this.campaign.campaignId);
            default:
                return "PushBase_9.5.0_ConditionValidator isCampaignAlreadyShown() : Campaign is not shown yet, will try to show, campaign-id: " + ((String) this.campaign.campaignId);
        }
    }

    public CampaignShownLogMessage(PushManager2 validator, CampaignInfo campaign, int kind) {
        this.kind = kind;
        this.validator = validator;
        this.campaign = campaign;
    }
}
