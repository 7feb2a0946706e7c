/*
 * Lazy log-message supplier: invoke passes tracker and bundle to one PushClickDialogTracker helper
 * picked by id, so the message is built only when it is called.
 */
package app.suppliers;

import android.os.Bundle;

import com.moengage.pushbase.activities.PushClickDialogTracker;

import kotlin.jvm.functions.Function0;

public final class PushClickDialogTrackerBundleSupplier implements Function0 {
    public final int id;
    public final PushClickDialogTracker tracker;
    public final Bundle bundle;

    public PushClickDialogTrackerBundleSupplier(PushClickDialogTracker pushClickDialogTracker, Bundle bundle, int i) {
        this.id = i;
        this.tracker = pushClickDialogTracker;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        // 0 picks the payload message, 1 the extras message, and any other id, such as 2 or -1,
        // the bundle message.
        switch (this.id) {
            case 0:
                return PushClickDialogTracker.payloadLogMessage(this.tracker, this.bundle);
            case 1:
                return PushClickDialogTracker.extrasLogMessage(this.tracker, this.bundle);
            default:
                return PushClickDialogTracker.bundleLogMessage(this.tracker, this.bundle);
        }
    }
}
