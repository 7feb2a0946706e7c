/*
 * Lazily formats one log line with a campaign's ID, trigger JSON and expiry time, for the sync
 * step that walks the incoming campaigns.
 */
package trigger;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public final class CampaignUpdateMessage implements Function0 {
    public final ModuleContext moduleContext;
    public final String campaignId;
    public final JSONObject trigger;
    public final long expiryTime;

    public CampaignUpdateMessage(ModuleContext moduleContext, String campaignId, JSONObject trigger, long expiryTime) {
        this.moduleContext = moduleContext;
        this.campaignId = campaignId;
        this.trigger = trigger;
        this.expiryTime = expiryTime;
    }

    @Override
    public final Object invoke() {
        // Only checks that the context is non-null; a null context throws NullPointerException at
        // invoke time.
        this.moduleContext.getClass();
        // The trigger is printed through JSONObject.toString, so the whole trigger JSON lands in
        // the line.
        return "TriggerEvaluator_2.3.1_CampaignHandler updateCampaignsForEvaluation() : campaignId = " + this.campaignId + ", trigger = " + this.trigger + ", expiryTime = " + this.expiryTime;
    }
}
