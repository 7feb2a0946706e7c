package trigger;

import java.util.ArrayList;

import kotlin.reflect.KType;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log text for a list; the owner argument is not kept. Index 4 is instead the classifier of the
 * first type argument, which kotlinx.serialization's serializer lookup asks for.
 */
public final class ArrayListMessage implements Function0 {
    public final int index;
    public final ArrayList list;

    public ArrayListMessage(Object owner, ArrayList arrayList, int index) {
        this.index = index;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return "TriggerEvaluator_2.3.1_CampaignHandler removeNonActiveCampaign() : " + this.list;
            case 1:
                return "TriggerEvaluator_2.3.1_CampaignHandler removeNonActiveCampaign() : non-active campaigns " + this.list;
            case 2:
                return "TriggerEvaluator_2.3.1_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : activeCampaignPaths = " + this.list;
            case 3:
                return "Core_ReportsHandler addRetryReason() : retryReason: " + this.list;
            default:
                // Index 4 expects a non-empty list whose first item is a KType, or it throws.
                return ((KType) this.list.get(0)).getClassifier();
        }
    }

    /**
     * Uses index 4, so the result is the classifier of the first type argument.
     */
    public ArrayListMessage(ArrayList arrayList) {
        this.index = 4;
        this.list = arrayList;
    }
}
