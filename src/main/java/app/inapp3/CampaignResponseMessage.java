/*
 * Supplies one of two fixed log prefixes for campaign response handling, chosen by kind when the
 * Function0 is invoked; neither text carries any variable part.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;
import app.session.MultiRoleHolder;

public final class CampaignResponseMessage implements Function0 {
    public final int kind;
    public final MultiRoleHolder handler;

    public CampaignResponseMessage(MultiRoleHolder handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.handler.getClass();
                return "InApp_9.9.1_CampaignResponseHandler handleServerError() : ";
            // Any kind other than 0 selects the segment re-evaluation text, so kinds 1 and 5 give
            // the same string.
            default:
                this.handler.getClass();
                return "InApp_9.9.1_CampaignResponseHandler processSegmentReEvaluation() : ";
        }
    }
}
