/*
 * Builds log messages on demand for the removal of auto-dismiss runnables, keyed by campaign id.
 * The constructor stores the handler, campaign id and kind, and invoke() picks the message by
 * kind.
 */
package app.inapp3;

import app.session.ViewHandler;
import kotlin.jvm.functions.Function0;

public final class AutoDismissMessageSupplier implements Function0 {

    public final int kind;
    public final ViewHandler handler;
    public final String campaignId;

    public AutoDismissMessageSupplier(ViewHandler handler, String campaignId, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.campaignId = campaignId;
    }

    @Override
    public final Object invoke() {
        // The default branch is written first, but Java still takes it only when no case matches.
        // So kind 0 gives the removeAutoDismissRunnable text, and every other kind gives the
        // clearAutoDismissCacheForActivity text.
        switch(this.kind) {
            default:
                // getClass() makes a null handler throw NullPointerException before any text is
                // built; its result is discarded.
                this.handler.getClass();
                return "InApp_9.9.1_ViewHandler clearAutoDismissCacheForActivity() : removing auto dismiss runnable for Campaign-id: " + this.campaignId;
            case 0:
                this.handler.getClass();
                return "InApp_9.9.1_ViewHandler removeAutoDismissRunnable() : Campaign-id:" + this.campaignId;
        }
    }
}
