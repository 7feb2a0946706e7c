/*
 * Builds log messages on demand that name a nudge position. These come from removing visible or
 * processing positions, picking layout gravity for a position, and tracking a nudge-show event.
 * Each message joins the position through its toString().
 */
package app.inapp3;

import nudge.NudgePosition;
import kotlin.jvm.functions.Function0;

public final class NudgePositionLogSupplier implements Function0 {

    public final int kind;
    public final NudgePosition position;

    public NudgePositionLogSupplier(NudgePosition position, int kind) {
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 pick set messages, and any other kind gives the trackShowNudgeEvent text. A
        // null position prints as "null" rather than throwing.
        switch(this.kind) {
            case 0:
                return "InApp_9.9.1_InAppModuleManager removeVisibleNudgePosition() : Removing from position: " + this.position;
            case 1:
                return "InApp_9.9.1_InAppModuleManager removeProcessingNudgePosition() : Removing from position: " + this.position;
            case 2:
                return "InApp_9.9.1_ViewEngineUtils getLayoutGravityFromPosition(): will try to provide gravity for position: " + this.position;
            case 3:
                return "InApp_9.9.1_ViewEngineUtils getLayoutGravityFromPositionForHtmlNudge(): will try to provide gravity for position: " + this.position;
            default:
                return "InApp_9.9.1_TestInAppEventHelper trackShowNudgeEvent(): " + this.position;
        }
    }
}
