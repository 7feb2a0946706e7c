/*
 * Builds log messages on demand about showing a campaign, from its delayed display through
 * accessibility focus to attaching it to the view hierarchy. The stored kind picks one of seven
 * texts when invoke() runs.
 */
package app.inapp3;

import app.core2.TextHelper;
import model2.Campaign2;
import kotlin.jvm.functions.Function0;

public final class CampaignMessageSupplier implements Function0 {

    public final int kind;
    public final Campaign2 campaign;

    public CampaignMessageSupplier(Campaign2 campaign, int kind) {
        this.kind = kind;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // Passes the campaign id and a trailing space to TextHelper.appendCharAndBuild,
                // which turns the builder into the returned text.
                return TextHelper.appendCharAndBuild(new StringBuilder("InApp_9.9.1_InAppModuleManager addInAppToViewHierarchy(): showing campaign "), this.campaign.campaignId, ' ');
            case 1:
                return "InApp_9.9.1_Utils requestAccessibilityFocus() : Requesting accessibility focus for InApp: " + this.campaign.campaignId;
            case 2:
                // Joins the whole campaign object, not its id, so its toString() is used here, and
                // a null campaign prints as "null". The other branches read campaignId and would
                // throw on a null campaign.
                return "getContainerIdFromCampaignPayload() : " + this.campaign;
            case 3:
                return "showDelayInApp(): Executing for campaignId:" + this.campaign.campaignId;
            case 4:
                return TextHelper.appendCharAndBuild(new StringBuilder("showDelayInApp(): Module disabled. Cannot show campaign: "), this.campaign.campaignId, '.');
            case 5:
                return new StringBuilder("showDelayInApp(): Remove campaignId:").append(this.campaign.campaignId).append(" from cache").toString();
            // Covers kind 6 and up, and any negative kind. It differs from case 3 only by the
            // space after the colon.
            default:
                return "showDelayInApp(): Executing for campaignId: " + this.campaign.campaignId;
        }
    }
}
