/*
 * Builds one action-handler log message on demand. The kind chosen at construction picks a fixed
 * text, and detail is appended to it. Implementing Function0 means the string is only concatenated
 * when a caller invokes it.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;
import app.misc.ActionRouter;

public final class ActionErrorMessage implements Function0 {
    /**
     * kind picks the message. Values 0 to 9 have their own cases, and every other value, negatives
     * included, falls to the trackEvent text.
     */
    public final int kind;
    public final ActionRouter handler;
    /**
     * detail is joined with string concatenation, so a null detail appears as the word null in the
     * result.
     */
    public final String detail;

    public ActionErrorMessage(ActionRouter handler, String detail, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.detail = detail;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The getClass() result is discarded. The call throws NullPointerException when
                // handler is null, before any text is built, and the same holds in every branch
                // below.
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler shareAction() : Not a valid share action. " + this.detail;
            case 1:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler shareAction() : Text empty, aborting. " + this.detail;
            case 2:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler trackAction() : Not a valid track action. " + this.detail;
            case 3:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler copyAction() : Not a valid copy action, " + this.detail;
            case 4:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler copyAction() : Text to copy is blank, aborting " + this.detail;
            case 5:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler smsAction() : Not a valid sms action. " + this.detail;
            case 6:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler smsAction() : Number or message is null, " + this.detail;
            case 7:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler callAction() : Not a valid call action. " + this.detail;
            case 8:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler callAction() : Empty/Invalid number. " + this.detail;
            case 9:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler trackUserAttribute() : Attribute name is blank, cannot track, " + this.detail;
            // Example: kind 10 and kind -1 both land here and yield the trackEvent blank-name text
            // with detail appended.
            default:
                this.handler.getClass();
                return "InApp_9.9.1_ActionHandler trackEvent() : Event name is blank, cannot track. " + this.detail;
        }
    }
}
