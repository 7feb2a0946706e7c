/*
 * Builds repository log text for a module-level operation with the given action appended. Variant
 * 0 names the delete-all operation, and any other value names the active-campaign lookup.
 */
package campaign.trigger;

import app.support3.AssetLoader;

import campaign.event.ActionType;

import kotlin.jvm.functions.Function0;

public final class CampaignRepositoryMessage implements Function0 {
    public final int variant;
    public final ActionType action;
    public final AssetLoader owner;

    public CampaignRepositoryMessage(AssetLoader assetLoader, ActionType actionType, int i) {
        this.variant = i;
        this.owner = assetLoader;
        this.action = actionType;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.owner.getClass();
                // Concatenation renders action through its toString, and a null action appears as
                // the text "null".
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl deleteAllCampaignsForModule() : " + this.action;
            default:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl getActiveCampaignsForModule() : " + this.action;
        }
    }
}
