/*
 * Builds one of two log lines that carry a campaign ID and a duration. Index 0 expects a
 * ModuleContext owner, and any other index expects an AssetLoader.
 */
package trigger;

import app.support3.AssetLoader;

import kotlin.jvm.functions.Function0;

public final class ScheduleMessage implements Function0 {
    public final int index;
    /**
     * Typed as Object because its class depends on the index; a mismatch throws ClassCastException
     * when invoked.
     */
    public final Object owner;
    public final String campaignId;
    public final long duration;

    public ScheduleMessage(Object owner, String campaignId, long duration, int index) {
        this.index = index;
        this.owner = owner;
        this.campaignId = campaignId;
        this.duration = duration;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((ModuleContext) this.owner).getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler scheduleHasNotProcessing() : campaignId = " + this.campaignId + ", duration = " + this.duration;
            default:
                ((AssetLoader) this.owner).getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl updateExpiryTimeForCampaign() : " + this.campaignId + ", " + this.duration;
        }
    }
}
