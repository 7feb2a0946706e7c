/*
 * Supplies fixed log prefixes for a click handler by index: 0 gives onClick, 1 and 3 give the same
 * dismissNotificationAfterClick prefix, 2 gives the dismiss-disabled notice, and any other value
 * gives getClickIntentFlags.
 */
package app.push.handler;

public final class ClickHandlerMessage implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final ClickHandler handler;

    public ClickHandlerMessage(ClickHandler self, int i) {
        this.caseIndex = i;
        this.handler = self;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ClickHandler clickHandler = this.handler;
                // getClass() only forces a NullPointerException when handler is null; the messages
                // do not otherwise use it.
                clickHandler.getClass();
                return "PushBase_9.5.0_ClickHandler onClick() : ";
            case 1:
                ClickHandler clickHandler2 = this.handler;
                clickHandler2.getClass();
                return "PushBase_9.5.0_ClickHandler dismissNotificationAfterClick() : ";
            case 2:
                ClickHandler clickHandler3 = this.handler;
                clickHandler3.getClass();
                return "PushBase_9.5.0_ClickHandler dismissNotificationAfterClick() : Notification dismiss is disabled, will not dismiss";
            case 3:
                ClickHandler clickHandler4 = this.handler;
                clickHandler4.getClass();
                return "PushBase_9.5.0_ClickHandler dismissNotificationAfterClick() : ";
            // Reached for 4 and for every index outside 0 to 3.
            default:
                ClickHandler clickHandler5 = this.handler;
                clickHandler5.getClass();
                return "PushBase_9.5.0_ClickHandler getClickIntentFlags() : ";
        }
    }
}
