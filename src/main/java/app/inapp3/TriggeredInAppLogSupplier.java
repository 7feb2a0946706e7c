/*
 * Builds log lines for the triggered in-app handler about one Event, using its getName(). Selector
 * 0 leaves the switch and logs the event name. Any other value logs that the event is being added
 * to pending triggers. A null evaluator or event throws NullPointerException.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import app.model3.Event;

public final class TriggeredInAppLogSupplier implements Function0 {
    public final InAppTriggerEvaluator handler;
    public final Event triggerEvent;
    public final int selector;

    public TriggeredInAppLogSupplier(InAppTriggerEvaluator inAppTriggerEvaluator, Event event, int n2) {
        this.selector = n2;
        this.handler = inAppTriggerEvaluator;
        this.triggerEvent = event;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default: {
                StringBuilder builder = new StringBuilder("InApp_9.9.1_TriggeredInAppHandler showTriggeredInAppIfPossible(): Adding ");
                // The result is discarded; the call serves only as a null check on the evaluator.
                this.handler.getClass();
                return builder.append(this.triggerEvent.getName()).append(" event to pending triggers").toString();
            }
            case 0: 
        }
        InAppTriggerEvaluator inAppTriggerEvaluator = this.handler;
        inAppTriggerEvaluator.getClass();
        return "InApp_9.9.1_TriggeredInAppHandler showTriggeredInAppIfPossible() : " + this.triggerEvent.getName();
    }
}
