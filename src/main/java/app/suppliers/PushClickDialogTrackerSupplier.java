/*
 * Lazy supplier of PushClickDialogTracker log messages. One class serves seven message helpers
 * that each take only the tracker, and the id fixed at construction chooses which one runs on each
 * invoke.
 */
package app.suppliers;

import com.moengage.pushbase.activities.PushClickDialogTracker;

import kotlin.jvm.functions.Function0;

public final class PushClickDialogTrackerSupplier implements Function0 {
    /**
     * Ids 0 to 5 map to the create, intent, track, click, dialog and resume messages; any other
     * value, such as 6 or -1, yields the error message.
     */
    public final int id;
    public final PushClickDialogTracker tracker;

    public PushClickDialogTrackerSupplier(PushClickDialogTracker pushClickDialogTracker, int i) {
        this.id = i;
        this.tracker = pushClickDialogTracker;
    }

    // The id selects which of the grouped lambda bodies runs.
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PushClickDialogTracker.createLogMessage(this.tracker);
            case 1:
                return PushClickDialogTracker.intentLogMessage(this.tracker);
            case 2:
                return PushClickDialogTracker.trackLogMessage(this.tracker);
            case 3:
                return PushClickDialogTracker.clickLogMessage(this.tracker);
            case 4:
                return PushClickDialogTracker.dialogLogMessage(this.tracker);
            case 5:
                return PushClickDialogTracker.resumeLogMessage(this.tracker);
            default:
                return PushClickDialogTracker.errorLogMessage(this.tracker);
        }
    }
}
