/*
 * Lazy supplier of PushTracker log messages that chooses the helper by id each time invoke is
 * called.
 */
package app.suppliers;

import com.moengage.pushbase.activities.PushTracker;

import kotlin.jvm.functions.Function0;

public final class PushTrackerSupplier implements Function0 {
    public final int id;
    public final PushTracker tracker;

    public PushTrackerSupplier(PushTracker pushTracker, int i) {
        this.id = i;
        this.tracker = pushTracker;
    }

    @Override
    public final Object invoke() {
        // 0 gives the start message, 1 the click message, and any other id the error message.
        switch (this.id) {
            case 0:
                return PushTracker.trackStartLogMessage(this.tracker);
            case 1:
                return PushTracker.trackClickLogMessage(this.tracker);
            default:
                return PushTracker.trackErrorLogMessage(this.tracker);
        }
    }
}
