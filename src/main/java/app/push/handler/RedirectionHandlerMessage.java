/*
 * Supplies one of ten fixed log messages for a redirection handler, selected by the index given at
 * construction. The texts name onHandleRedirection and handleNonDefaultClickAction stages such as
 * default click processing, deep-link inflation and back-stack building.
 */
package app.push.handler;

import sdk.init.RedirectionHandler;

public final class RedirectionHandlerMessage implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final RedirectionHandler handler;

    public RedirectionHandlerMessage(RedirectionHandler self, int i) {
        this.caseIndex = i;
        this.handler = self;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Dereferences handler through getClass(), so a null handler fails with
                // NullPointerException; nothing else reads it.
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler onHandleRedirection() : Will redirect user";
            case 1:
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler handleNonDefaultClickAction() : synthesizing back-stack";
            case 2:
                this.handler.getClass();
                // Cases 2 and 6 return bare prefixes ending at the colon, with no detail.
                return "PushBase_9.5.0_RedirectionHandler handleNonDefaultClickAction() : ";
            case 3:
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler onHandleRedirection() : Processing default notification click";
            case 4:
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler onHandleRedirection() : Will inflate deeplink";
            case 5:
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler onHandleRedirection() : building back-stack";
            case 6:
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler onHandleRedirection() : ";
            case 7:
                this.handler.getClass();
                // Case 7 and the default differ only by the default's trailing period, so index 7
                // and, for example, index 12 give nearly identical text.
                return "PushBase_9.5.0_RedirectionHandler handleNonDefaultClickAction() : Not a valid action";
            case 8:
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler handleNonDefaultClickAction() : Web View Disabled";
            // Reached for 9 and for any index outside 0 to 8.
            default:
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler handleNonDefaultClickAction() : Not a valid action.";
        }
    }
}
