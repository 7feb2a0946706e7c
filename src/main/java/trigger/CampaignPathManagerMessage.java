/*
 * Builds log text about an enriched event for a campaign path manager. Index 0 is for primary-node
 * marking, 1 for resetting a non-matching primary event, and any other index for secondary-node
 * marking.
 */
package trigger;

import campaign.event.EnrichedEvent;

import paths.CampaignPathManager;

import kotlin.jvm.functions.Function0;

public final class CampaignPathManagerMessage implements Function0 {
    public final int index;
    public final CampaignPathManager campaignPathManager;
    /**
     * Printed through string concatenation, so the event's toString decides what detail reaches
     * the log.
     */
    public final EnrichedEvent event;

    public CampaignPathManagerMessage(CampaignPathManager campaignPathManager, EnrichedEvent enrichedEvent, int index) {
        this.index = index;
        this.campaignPathManager = campaignPathManager;
        this.event = enrichedEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                CampaignPathManager campaignPathManager = this.campaignPathManager;
                // The manager is only checked for null; none of its state enters the message.
                campaignPathManager.getClass();
                return "TriggerEvaluator_2.3.1_CampaignPathManager markMatchingPrimaryNodesForEvent() : event = " + this.event;
            }
            case 1: {
                CampaignPathManager campaignPathManager = this.campaignPathManager;
                campaignPathManager.getClass();
                return "TriggerEvaluator_2.3.1_CampaignPathManager resetNonMatchingPrimaryEvent() : event = " + this.event;
            }
            default: {
                CampaignPathManager campaignPathManager = this.campaignPathManager;
                campaignPathManager.getClass();
                return "TriggerEvaluator_2.3.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : event = " + this.event;
            }
        }
    }
}
