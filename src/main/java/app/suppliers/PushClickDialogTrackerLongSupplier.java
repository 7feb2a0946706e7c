/*
 * Lazy supplier that passes tracker and the long value to a PushClickDialogTracker message helper
 * chosen by id.
 */
package app.suppliers;

import com.moengage.pushbase.activities.PushClickDialogTracker;

import kotlin.jvm.functions.Function0;

public final class PushClickDialogTrackerLongSupplier implements Function0 {
    public final int id;
    public final PushClickDialogTracker tracker;
    public final long value;

    public PushClickDialogTrackerLongSupplier(PushClickDialogTracker pushClickDialogTracker, long j, int i) {
        this.id = i;
        this.tracker = pushClickDialogTracker;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        // Only id 0 gives the time message; every other id, for example 1, gives the date message.
        switch (this.id) {
            case 0:
                return PushClickDialogTracker.timeLogMessage(this.tracker, this.value);
            default:
                return PushClickDialogTracker.dateLogMessage(this.tracker, this.value);
        }
    }
}
