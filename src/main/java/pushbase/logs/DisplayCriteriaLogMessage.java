/*
 * Returns log lines for the display-criteria checks on a campaign payload, each ending with the
 * campaign id.
 */
package pushbase.logs;

import app.support2.PushManager2;
import kotlin.jvm.functions.Function0;
import payload.CampaignPayload;

public final class DisplayCriteriaLogMessage implements Function0 {
    public final int kind;
    public final PushManager2 validator;
    public final CampaignPayload campaign;

    @Override
    public final Object invoke() {
        // Kind 0 marks the start of validation and kind 1 a pass; the default belongs to a
        // different check, whether the previous campaign should be dismissed.
        switch (kind) {
            case 0:
                // As in the other branches, campaignId is cast to String here, so the cast is made
                // only when invoke runs.
                return "PushBase_9.5.0_ConditionValidator hasMinimumDisplayCriteriaMet() : Validating minimum display criteria, campaign-id: " + ((String) this.campaign.campaignId);
            case 1:
                return "PushBase_9.5.0_ConditionValidator hasMinimumDisplayCriteriaMet() : Minimum display criteria met, campaign-id: " + ((String) this.campaign.campaignId);
            default:
                return "PushBase_9.5.0_ConditionValidator shouldDismissPreviousCampaign() : Checking if previous campaign should be dismissed, campaign-id: " + ((String) this.campaign.campaignId);
        }
    }

    public DisplayCriteriaLogMessage(PushManager2 validator, CampaignPayload campaign, int kind) {
        this.kind = kind;
        this.validator = validator;
        this.campaign = campaign;
    }
}
