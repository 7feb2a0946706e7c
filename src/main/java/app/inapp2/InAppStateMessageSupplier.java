/*
 * Supplies a constant log-prefix string chosen by variant, for lazily built log messages. The
 * owner is only touched through getClass, which throws NullPointerException if it is null.
 */
package app.inapp2;

import kotlin.jvm.functions.Function0;

import app.messaging.tasks.AppEventHandler;

public final class InAppStateMessageSupplier implements Function0 {
    public final int variant;
    public final AppEventHandler owner;

    public InAppStateMessageSupplier(AppEventHandler appEventHandler, int variant) {
        this.variant = variant;
        this.owner = appEventHandler;
    }

    @Override
    public final Object invoke() {
        // Variant 1 gives the initialised text and 2 the de-initialised text. Variant 0 and any
        // value outside 0 to 2 both give onStateChange text, differing only by a space before the
        // colon.
        switch (this.variant) {
            case 0:
                this.owner.getClass();
                return "InApp_9.9.1_InAppStateObserver onStateChange(): ";
            case 1:
                this.owner.getClass();
                return "InApp_9.9.1_InAppStateObserver onSdkInitialised(): ";
            case 2:
                this.owner.getClass();
                return "InApp_9.9.1_InAppStateObserver onSdkDeInitialised(): ";
            default:
                this.owner.getClass();
                return "InApp_9.9.1_InAppStateObserver onStateChange() : ";
        }
    }
}
