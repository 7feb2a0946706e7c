package app.consent;

import app.support2.EvaluationContext;

/**
 * Variant 0 runs an evaluation with false as its flag; any other variant clears the handler's
 * cache.
 */
public final class PushBaseTask implements Runnable {
    public final int variant;
    public final ConsentEventHandler owner;

    public PushBaseTask(ConsentEventHandler consentEventHandler, int variant) {
        this.variant = variant;
        this.owner = consentEventHandler;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                new EvaluationContext(this.owner.getStore(), 6).evaluate(this.owner.getContext(), false);
                return;
            default:
                this.owner.clearCache();
                return;
        }
    }
}
