/*
 * Builds one of three log lines that name an event for the campaign handler. Index 0 marks an
 * event being performed, 1 a pending event being processed, and any other index the completion of
 * that event's evaluation.
 */
package trigger;

import app.model3.Event;

import kotlin.jvm.functions.Function0;

public final class CampaignHandlerMessage implements Function0 {
    public final int index;
    public final ModuleContext moduleContext;
    /**
     * The event is joined in through string concatenation, so its toString decides the detail, and
     * a null event prints as null.
     */
    public final Event event;

    public CampaignHandlerMessage(ModuleContext moduleContext, Event event, int index) {
        this.index = index;
        this.moduleContext = moduleContext;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                ModuleContext moduleContext = this.moduleContext;
                // Fails with NullPointerException on a null context when invoked, before any text
                // is built.
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onEventPerformed() : event = " + this.event;
            }
            case 1: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluatePendingEventsAndCampaigns() : processing " + this.event;
            }
            default: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onEventPerformed() : " + this.event + " evaluation completed";
            }
        }
    }
}
