/*
 * Supplies a constant log-prefix string chosen by variant, for callers that take a lazily built
 * message. The owner is touched only through getClass, which throws NullPointerException if it is
 * null.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

import app.lifecycle.InstanceCleanupHandler;

public final class FcmStateMessageSupplier implements Function0 {
    public final int variant;
    public final InstanceCleanupHandler owner;

    public FcmStateMessageSupplier(InstanceCleanupHandler instanceCleanupHandler, int variant) {
        this.variant = variant;
        this.owner = instanceCleanupHandler;
    }

    @Override
    public final Object invoke() {
        // Only 0 yields the onStateChange text. 1 and every other value yield the same
        // deInitialise text.
        switch (this.variant) {
            case 0:
                this.owner.getClass();
                return "FCM_8.2.0_FcmStateObserver onStateChange(): ";
            case 1:
                this.owner.getClass();
                return "FCM_8.2.0_FcmStateObserver deInitialise(): ";
            default:
                this.owner.getClass();
                return "FCM_8.2.0_FcmStateObserver deInitialise(): ";
        }
    }
}
