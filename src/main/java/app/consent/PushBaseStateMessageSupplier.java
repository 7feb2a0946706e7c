/*
 * Supplies a constant log-prefix string chosen by variant, for callers that build messages lazily.
 * The owner is touched only through getClass, which throws NullPointerException if the supplier
 * was built with a null handler.
 */
package app.consent;

import kotlin.jvm.functions.Function0;

public final class PushBaseStateMessageSupplier implements Function0 {
    public final int variant;
    public final ConsentEventHandler owner;

    public PushBaseStateMessageSupplier(ConsentEventHandler consentEventHandler, int variant) {
        this.variant = variant;
        this.owner = consentEventHandler;
    }

    @Override
    public final Object invoke() {
        // Variants 1 and 2 return the same deInitialise text. Any value other than 0, 1 or 2,
        // negatives included, gets the onStateChange text with a space before the colon.
        switch (this.variant) {
            case 0:
                this.owner.getClass();
                return "PushBase_9.5.0_PushBaseStateObserver onStateChange(): ";
            case 1:
                this.owner.getClass();
                return "PushBase_9.5.0_PushBaseStateObserver deInitialise(): ";
            case 2:
                this.owner.getClass();
                return "PushBase_9.5.0_PushBaseStateObserver deInitialise(): ";
            default:
                this.owner.getClass();
                return "PushBase_9.5.0_PushBaseStateObserver onStateChange() : ";
        }
    }
}
