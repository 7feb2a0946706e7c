/*
 * Supplies fixed log prefixes that name repository operations, chosen by variant when invoke runs.
 * Unlike the other message classes here, it appends no id, action or campaign to the prefix.
 */
package campaign.trigger;

import app.support3.AssetLoader;

import kotlin.jvm.functions.Function0;

public final class CampaignRepositoryLogMessage implements Function0 {
    /**
     * Variant mapping: 0 path check, 1 delete, 2 active campaigns, 3 delete all, 4 all ids, 5 path
     * lookup, 6 save, 7 update, and any other value the expiry-time update.
     */
    public final int variant;
    public final AssetLoader owner;

    public CampaignRepositoryLogMessage(AssetLoader assetLoader, int i) {
        this.variant = i;
        this.owner = assetLoader;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The getClass() call throws NullPointerException when owner is null, even though
                // the returned prefix never uses owner.
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl isCampaignPathExist() : ";
            case 1:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl deleteCampaign() : ";
            case 2:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl getActiveCampaignsForModule() : ";
            case 3:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl deleteAllCampaignsForModule() : ";
            case 4:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl getAllCampaignIdsForModule() : ";
            case 5:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl getCampaignPath() : ";
            case 6:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl saveCampaignForModule() : ";
            case 7:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl updateCampaignForModule() : ";
            default:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl updateExpiryTimeForCampaign() : ";
        }
    }
}
