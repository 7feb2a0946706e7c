/*
 * Supplies log text for migrating triggered campaign paths. Variant 0 is the text for before the
 * migration starts, 1 for after it completes, and any other value gives the bare prefix with
 * nothing appended.
 */
package campaign.trigger;

import app.support3.AssetLoader;

import kotlin.jvm.functions.Function0;

public final class TriggerMigrationMessage implements Function0 {
    public final int variant;
    public final AssetLoader owner;

    public TriggerMigrationMessage(AssetLoader assetLoader, int i) {
        this.variant = i;
        this.owner = assetLoader;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // As in the other message classes, owner is only touched through getClass(), which
                // throws NullPointerException if it is null; the text never depends on owner.
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : will migrate data";
            case 1:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : migration completed";
            default:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : ";
        }
    }
}
