/*
 * Builds log messages on demand for dismissing an in-app, from the dismiss data held by the
 * supplier. Kind 0 and the default case read the campaign id, and kind 1 prints the whole dismiss
 * data.
 */
package app.inapp3;

import app.session.ViewHandler;
import app.inapp.InAppDismissData;
import kotlin.jvm.functions.Function0;

public final class DismissMessageSupplier implements Function0 {

    public final int kind;
    public final ViewHandler handler;
    public final InAppDismissData dismissData;

    public DismissMessageSupplier(ViewHandler handler, InAppDismissData dismissData, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.dismissData = dismissData;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler onAutoDismiss() : campaignId: " + this.dismissData.getCampaignId();
            case 1:
                handler.getClass();
                // Joins dismissData through its toString(), so it shows whatever that method
                // gives, or "null" when there is no data.
                return "InApp_9.9.1_ViewHandler dismissInApp() : " + this.dismissData;
            default:
                // Covers kind 2 and any other kind not listed, and names the campaign as removed
                // from the hierarchy.
                handler.getClass();
                return new StringBuilder("InApp_9.9.1_ViewHandler dismissInApp() : ").append(this.dismissData.getCampaignId()).append(" removed from hierarchy").toString();
        }
    }
}
