/*
 * Builds fixed log messages on demand for the view handler's building, showing, dismissing and
 * view-removal steps, and its auto-dismiss cleanup. The messages carry no campaign data, so they
 * depend only on kind and need only the handler.
 */
package app.inapp3;

import app.session.ViewHandler;
import kotlin.jvm.functions.Function0;

public final class ViewHandlerMessageSupplier implements Function0 {

    public final int kind;
    public final ViewHandler handler;

    public ViewHandlerMessageSupplier(ViewHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 16 pick set messages, and any other kind gives the bare dismissInApp text.
        switch(this.kind) {
            case 0:
                // getClass() makes a null handler throw NullPointerException; its value is not
                // used.
                handler.getClass();
                return "InApp_9.9.1_ViewHandler addInAppToViewHierarchy() : HTML InApp Creation failed.";
            case 1:
                handler.getClass();
                // Kinds 1 and 2 give the same text, and so do 12 and 13. Swapping either pair
                // changes nothing in the output.
                return "InApp_9.9.1_ViewHandler removeViewFromHierarchy() : ";
            case 2:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler removeViewFromHierarchy() : ";
            case 3:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler showInApp() : Will attach in-app to SDK activity.";
            case 4:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler canShowInApp() : Cannot show in-app, view dimensions exceed device dimensions.";
            case 5:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler getAutoDismissRunnableForCampaign() : InApp was closed  before being dismissed.";
            case 6:
                handler.getClass();
                // Ends at ": " with no detail. Kinds 10, 11, 15 and the default name only their
                // method the same way.
                return "InApp_9.9.1_ViewHandler getAutoDismissRunnableForCampaign() : ";
            case 7:
                handler.getClass();
                // The text names removeViewFromHierarchy but speaks of adding the primary
                // container style; it is returned as written.
                return "InApp_9.9.1_ViewHandler removeViewFromHierarchy() : adding primary container style";
            case 8:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler removeViewFromHierarchy() : primary container for native InApp can't be null";
            case 9:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler removeViewFromHierarchy() : will remove view";
            case 10:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler removeAllAutoDismissRunnable() : ";
            case 11:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler buildInApp() : ";
            case 12:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler clearAutoDismissCacheForActivity() : ";
            case 13:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler clearAutoDismissCacheForActivity() : ";
            case 14:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler addInAppToViewHierarchy() : Cannot add InApp to view hierarchy";
            case 15:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler addInAppToViewHierarchy() : ";
            case 16:
                handler.getClass();
                // Kind 16 covers a missing view during dismissal. The default covers every kind
                // above 16 and every negative kind.
                return "InApp_9.9.1_ViewHandler dismissInApp() : view can't be null";
            default:
                handler.getClass();
                return "InApp_9.9.1_ViewHandler dismissInApp() : ";
        }
    }
}
