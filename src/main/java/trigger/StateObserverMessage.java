/*
 * Builds one of four fixed log prefixes for a trigger-evaluator state observer. Two are for
 * onStateChange and two for deInitialise, and each pair differs only in the spacing before the
 * colon.
 */
package trigger;

import app.lifecycle.InstanceCleanupHandler;

import kotlin.jvm.functions.Function0;

public final class StateObserverMessage implements Function0 {
    public final int index;
    /**
     * Used only for a null check; none of its state appears in the text.
     */
    public final InstanceCleanupHandler cleanupHandler;

    public StateObserverMessage(InstanceCleanupHandler instanceCleanupHandler, int index) {
        this.index = index;
        this.cleanupHandler = instanceCleanupHandler;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 2 pick their own string; 3 and any other value, negative ones included,
        // give the last one.
        switch (this.index) {
            case 0: {
                InstanceCleanupHandler instanceCleanupHandler = this.cleanupHandler;
                // getClass() throws NullPointerException on a null handler when the message is
                // invoked, not when it is built.
                instanceCleanupHandler.getClass();
                return "TriggerEvaluator_2.3.1_TriggerEvaluatorStateObserver onStateChange() : ";
            }
            case 1: {
                InstanceCleanupHandler instanceCleanupHandler = this.cleanupHandler;
                instanceCleanupHandler.getClass();
                return "TriggerEvaluator_2.3.1_TriggerEvaluatorStateObserver onStateChange(): ";
            }
            case 2: {
                InstanceCleanupHandler instanceCleanupHandler = this.cleanupHandler;
                instanceCleanupHandler.getClass();
                return "TriggerEvaluator_2.3.1_TriggerEvaluatorStateObserver deInitialise(): ";
            }
            default: {
                InstanceCleanupHandler instanceCleanupHandler = this.cleanupHandler;
                instanceCleanupHandler.getClass();
                return "TriggerEvaluator_2.3.1_TriggerEvaluatorStateObserver deInitialise() : ";
            }
        }
    }
}
