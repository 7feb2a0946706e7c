/*
 * Lazily builds log text naming a nudge position for the controller's show and pending-nudge
 * paths. The position is added through string conversion at invoke time, so a null position prints
 * as null. Kind 0 picks the show text and any other kind the pending-call text.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;
import nudge.NudgePosition;

public final class NudgePositionMessage implements Function0 {
    public final int kind;
    public final InAppController controller;
    public final NudgePosition position;

    public NudgePositionMessage(InAppController controller, NudgePosition nudgePosition, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.position = nudgePosition;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Discarded call; it throws NullPointerException early for a null controller, here
                // and in the default branch.
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showNudgeIfPossible() : Position: " + this.position;
            default:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController processPendingNudgeCalls() :  will process for position: " + this.position;
        }
    }
}
