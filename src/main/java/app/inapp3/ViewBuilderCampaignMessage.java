/*
 * Builds view-builder log text that includes one campaign, read when invoked. Kinds 0, 3 and the
 * default embed the whole campaign through string conversion. Kinds 1 and 2 read its nudge data
 * for the campaign id, and kind 1 also for the position.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;
import app.session.ViewBuilder;
import campaign2.CampaignContext;

public final class ViewBuilderCampaignMessage implements Function0<String> {
    public final int kind;
    public final ViewBuilder viewBuilder;
    public final CampaignContext campaign;

    public ViewBuilderCampaignMessage(ViewBuilder viewBuilder, CampaignContext campaignContext, int kind) {
        this.kind = kind;
        this.viewBuilder = viewBuilder;
        this.campaign = campaignContext;
    }

    @Override
    public final String invoke() {
        switch (this.kind) {
            case 0:
                // Result discarded; the call throws early only if the view builder is null.
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showSessionChangeInApp() : Suitable InApp " + this.campaign;
            case 1:
                this.viewBuilder.getClass();
                // Both nudgeData fields are read on each invoke; a null campaign or nudgeData
                // throws NullPointerException.
                CampaignContext campaignContext = this.campaign;
                return "InApp_9.9.1_ViewBuilder filterNudges() :  " + campaignContext.nudgeData.campaignId + ": position: " + campaignContext.nudgeData.position + " ";
            case 2:
                StringBuilder builder = new StringBuilder();
                builder.append("InApp_9.9.1_ViewBuilder filterNudges() : ");
                this.viewBuilder.getClass();
                return builder.append(this.campaign.nudgeData.campaignId).append(", mandatory parameter position is missing").toString();
            case 3:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showGeneralInApp() : Suitable InApp " + this.campaign;
            // Kind 4 and any value outside 0 to 3 return the showTriggeredInApp text.
            default:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : suitable campaign: " + this.campaign + ", will fetch payload";
        }
    }
}
