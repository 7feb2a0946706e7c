/*
 * Builds log text for saving or updating a trigger campaign, with the campaign's string form
 * appended. Variant 0 means save, and any other value means update.
 */
package campaign.trigger;

import app.support3.AssetLoader;

import campaign.TriggerCampaignEntity;

import kotlin.jvm.functions.Function0;

public final class CampaignSaveMessage implements Function0 {
    public final int variant;
    public final TriggerCampaignEntity campaign;
    public final AssetLoader owner;

    public CampaignSaveMessage(AssetLoader assetLoader, TriggerCampaignEntity triggerCampaignEntity, int i) {
        this.variant = i;
        this.owner = assetLoader;
        this.campaign = triggerCampaignEntity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.owner.getClass();
                // The campaign is appended as it stands, so its toString decides what reaches the
                // log; a null campaign shows as "null".
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl saveCampaignForModule() : " + this.campaign;
            default:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl updateCampaignForModule() : " + this.campaign;
        }
    }
}
