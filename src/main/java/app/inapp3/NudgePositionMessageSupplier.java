/*
 * Builds log messages on demand that pair a nudge position with one identifier string. That string
 * is labelled as the activity for kinds 0 and 1, and as the campaign id for kind 2 and the
 * default.
 */
package app.inapp3;

import nudge.NudgePosition;
import kotlin.jvm.functions.Function0;

public final class NudgePositionMessageSupplier implements Function0 {

    public final int kind;
    public final NudgePosition position;
    public final String identifier;

    public NudgePositionMessageSupplier(NudgePosition position, String identifier, int kind) {
        this.kind = kind;
        this.position = position;
        this.identifier = identifier;
    }

    @Override
    public final Object invoke() {
        // The same identifier field is printed under a different label depending on kind. Callers
        // must pass an activity name for kinds 0 and 1, and a campaign id otherwise.
        switch(this.kind) {
            case 0:
                return "InApp_9.9.1_InAppModuleManager updateVisibleNudgePosition(): position: " + this.position + " activity: " + this.identifier;
            case 1:
                return "InApp_9.9.1_InAppModuleManager addProcessingNudgePosition(): position: " + this.position + " activity: " + this.identifier;
            case 2:
                return "InApp_9.9.1_Utils removeProcessingAndVisibleNudgeFromCache() : position: " + this.position + " campaignId: " + this.identifier;
            default:
                // Covers kind 3 and any other unlisted kind, and labels the identifier as a
                // campaign id.
                return "InApp_9.9.1_Utils removeProcessingNudgeFromCache() : position: " + this.position + " campaignId: " + this.identifier;
        }
    }
}
