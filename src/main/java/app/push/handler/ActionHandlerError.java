/*
 * Supplies one of thirteen fixed log messages about an action handler, chosen by the index given
 * at construction. As a Function0, the message is only selected when invoke() runs.
 */
package app.push.handler;

import app.support2.EvaluationContext;

import kotlin.jvm.functions.Function0;

public final class ActionHandlerError implements Function0 {
    /**
     * Read in invoke(). Values 0 to 11 map to their own cases, and any other value, negative
     * included, falls to the default phone-number message.
     */
    public final int caseIndex;
    public final EvaluationContext handler;

    public ActionHandlerError(EvaluationContext self, int i) {
        this.caseIndex = i;
        // Kept only so invoke() can dereference it. Each case calls getClass() on it, which throws
        // NullPointerException when it is null.
        this.handler = self;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Called only for that null check; the returned class is discarded.
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler trackAction() : Not a track action.";
            case 1:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler trackAction() : Not a valid track type.";
            case 2:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler navigationAction() : Not a navigation action";
            case 3:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler snoozeAction() : Not a snooze action.";
            case 4:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler remindLaterAction() : Not a remind later action";
            case 5:
                this.handler.getClass();
                // Case 5 is the message used when no action matched, while case 8 returns a bare
                // prefix with nothing after the colon.
                return "PushBase_9.5.0_ActionHandler onActionPerformed() : Did not find a suitable action";
            case 6:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler customAction() : Not a custom action";
            case 7:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler shareAction() : Not a share action.";
            case 8:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler onActionPerformed() : ";
            case 9:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler copyAction() : Not a copy action";
            case 10:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler dismissAction() : Not a dismiss action";
            case 11:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler callAction() : Not a call action.";
            // Reached for 12 and for any index outside 0 to 11.
            default:
                this.handler.getClass();
                return "PushBase_9.5.0_ActionHandler callAction() : Not a valid phone number";
        }
    }
}
