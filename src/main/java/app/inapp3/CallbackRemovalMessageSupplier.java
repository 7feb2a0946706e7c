/*
 * Builds log messages on demand for removing an auto-dismiss callback. The campaign id is read
 * from the stored CampaignMeta only when invoke() runs, so a null campaignMeta fails at that
 * point, not in the constructor.
 */
package app.inapp3;

import app.session.ViewHandler;
import campaign2.CampaignMeta;
import kotlin.jvm.functions.Function0;

public final class CallbackRemovalMessageSupplier implements Function0 {

    public final int kind;
    public final ViewHandler handler;
    public final CampaignMeta campaignMeta;

    public CallbackRemovalMessageSupplier(ViewHandler handler, CampaignMeta campaignMeta, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.campaignMeta = campaignMeta;
    }

    @Override
    public final Object invoke() {
        // Both branches return the same text, so the output does not depend on kind. For example,
        // kind 1 and kind 7 both give "...removing callback for " followed by the campaign id.
        switch(this.kind) {
            default:
                this.handler.getClass();
                return "InApp_9.9.1_ViewHandler removeAutoDismissRunnable() : removing callback for " + this.campaignMeta.campaignId;
            case 1:
                this.handler.getClass();
                return "InApp_9.9.1_ViewHandler removeAutoDismissRunnable() : removing callback for " + this.campaignMeta.campaignId;
        }
    }
}
