/*
 * Builds log text about one campaign id's path checks and deletion, and only when invoke runs, so
 * the string is assembled only if the caller evaluates it. The variant field picks which message
 * is returned.
 */
package campaign.trigger;

import app.support3.AssetLoader;

import kotlin.jvm.functions.Function0;

public final class CampaignPathMessage implements Function0 {
    public final int variant;
    public final String id;
    public final AssetLoader owner;

    public CampaignPathMessage(AssetLoader assetLoader, String str, int i) {
        this.variant = i;
        this.owner = assetLoader;
        this.id = str;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 2 describe a path lookup and its outcome; any other value, not just 3,
        // yields the deletion message.
        switch (this.variant) {
            case 0:
                // getClass() throws NullPointerException if owner is null, although owner plays no
                // part in the text.
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl isCampaignPathExist() : " + this.id;
            case 1:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl isCampaignPathExist() : path for " + this.id + " exists";
            case 2:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl isCampaignPathExist() : path for " + this.id + " not exists";
            default:
                this.owner.getClass();
                return "TriggerEvaluator_2.3.1_LocalRepositoryImpl deleteCampaign() : " + this.id;
        }
    }
}
