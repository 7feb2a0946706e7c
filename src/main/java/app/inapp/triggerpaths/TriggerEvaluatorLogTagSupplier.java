/*
 * Supplies a fixed log-message prefix chosen by id: 0 gives the saveCampaignForModule prefix, and
 * every other id gives the getActiveCampaignsPathInfo prefix.
 */
package app.inapp.triggerpaths;

import kotlin.jvm.functions.Function0;

public final class TriggerEvaluatorLogTagSupplier implements Function0 {
    public final int id;
    public final TriggerCampaignRepository repository;

    public TriggerEvaluatorLogTagSupplier(TriggerCampaignRepository triggerCampaignRepository, int i) {
        this.id = i;
        this.repository = triggerCampaignRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // getClass throws NullPointerException here when repository is null, before any
                // string is returned.
                this.repository.getClass();
                return "TriggerEvaluator_2.3.1_TriggerEvaluatorRepository saveCampaignForModule() : ";
            default:
                this.repository.getClass();
                return "TriggerEvaluator_2.3.1_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : ";
        }
    }
}
