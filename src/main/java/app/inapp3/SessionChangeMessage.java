/*
 * Supplies controller log text. Kinds 0 to 3 are constant strings, and any other kind reports the
 * controller's triggerPending value. The constructor that takes a session task fixes kind at 4,
 * which always reaches the default branch.
 */
package app.inapp3;

import app.campaign2.SessionTask;
import kotlin.jvm.functions.Function0;

public final class SessionChangeMessage implements Function0 {
    public final int kind;
    public final InAppController controller;

    /**
     * The session task is not stored; only the controller is kept, and kind is set to 4.
     */
    public SessionChangeMessage(SessionTask sessionTask, InAppController inAppController) {
        this.kind = 4;
        this.controller = inAppController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController schedulePeriodicFlushIfRequired() : ";
            case 1:
                // Kinds 1 and 2 return identical text.
                this.controller.getClass();
                return "InApp_9.9.1_InAppController processPendingNudgeCalls() : ";
            case 2:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController processPendingNudgeCalls() : ";
            case 3:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController shutDownPeriodicFlush() : ";
            // triggerPending is read when invoked, not when constructed. A null controller throws
            // NullPointerException at that read, since this branch skips the getClass() call.
            default:
                StringBuilder builder = new StringBuilder();
                builder.append("InApp_9.9.1_UserSessionChangeHandler showInAppOnSessionChangeIfRequired(): current hasSessionChanged: ");
                InAppController inAppController = this.controller;
                builder.append(inAppController.triggerPending);
                return builder.toString();
        }
    }

    public SessionChangeMessage(InAppController inAppController, int kind) {
        this.kind = kind;
        this.controller = inAppController;
    }
}
