/*
 * Builds log messages on demand about one campaign as the view handler builds it, checks it can
 * show it, and attaches it. Most texts name only the campaign id, and kind 1 adds the dismiss
 * interval.
 */
package app.inapp3;

import app.session.ViewHandler;
import model2.Campaign2;
import kotlin.jvm.functions.Function0;

public final class ViewHandlerCampaignMessageSupplier implements Function0 {

    public final int kind;
    public final ViewHandler handler;
    public final Campaign2 campaign;

    public ViewHandlerCampaignMessageSupplier(ViewHandler handler, Campaign2 campaign, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        // The default branch is written first but takes only kinds not listed, that is below 0 or
        // above 9. Kind 0 is matched by its own case at the end.
        switch(this.kind) {
            default:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler buildAndShowInApp() : Building View for InApp Campaign with Id: " + this.campaign.campaignId;
            case 1:
                handler.getClass();
                Campaign2 c1 = this.campaign;
                // Reads the campaign once into a local and prints both the id and dismissInterval.
                // For example, an interval of 5 gives "...with interval 5".
                return "InApp_9.9.1_ViewHandler autoDismissInAppIfRequired() : adding auto dismiss for " + c1.campaignId + " with interval " + c1.dismissInterval;
            case 2:
                handler.getClass();
                // Kinds 2 and 5 both say another campaign is visible, and kind 9 says the maximum
                // number of nudges is reached. Each gives a different reason for refusing to show.
                return "InApp_9.9.1_ViewHandler addInAppToViewHierarchy(): another campaign visible, cannot show campaign " + this.campaign.campaignId;
            case 3:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler showInApp() : Will try to show in-app. Campaign id: " + this.campaign.campaignId;
            case 4:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler showInApp() : MoEngage activity instance not found. Will not show in-app. Campaign-id: " + this.campaign.campaignId;
            case 5:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler canShowInApp(): Another campaign visible,cannot show campaign " + this.campaign.campaignId;
            case 6:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler canShowInApp(): will evaluate for campaign " + this.campaign.campaignId;
            case 7:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler canShowInApp(): success for campaign " + this.campaign.campaignId;
            case 8:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler addInAppToViewHierarchy() : Attaching campaign: " + this.campaign.campaignId;
            case 9:
                handler.getClass();
                return new StringBuilder("InApp_9.9.1_ViewHandler addInAppToViewHierarchy() : Cannot show campaign: ").append(this.campaign.campaignId).append(" , Max nudges display limit has reached.").toString();
            case 0:
                handler.getClass();
                // Differs from the default text only in wording. Both announce a build for the
                // campaign id.
                return "InApp_9.9.1_ViewHandler buildAndShowInApp() : Building campaign, campaignId: " + this.campaign.campaignId;
        }
    }
}
