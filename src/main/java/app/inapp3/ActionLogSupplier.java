/*
 * Produces a log line for one of seven action handler methods, ending with the held Action. String
 * concatenation renders the Action through String.valueOf, so a null action prints as "null"
 * rather than failing. The selector picks the method name when invoke() runs. The router is only
 * dereferenced, so a null router throws NullPointerException.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import action.custom.Action;
import app.misc.ActionRouter;

public final class ActionLogSupplier implements Function0 {
    /**
     * Printed through its string form; no other member is read.
     */
    public final Action action;
    public final ActionRouter actionHandler;
    /**
     * Values 0 to 5 choose distinct methods; 6 and any other value both give the callAction line.
     */
    public final int selector;

    public ActionLogSupplier(ActionRouter actionRouter, Action action, int n2) {
        this.selector = n2;
        this.actionHandler = actionRouter;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler callAction() : " + this.action;
            }
            case 0: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler navigateAction() : " + this.action;
            }
            case 1: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler conditionAction() : Condition Action: " + this.action;
            }
            case 2: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler shareAction() : " + this.action;
            }
            case 3: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler copyAction() : " + this.action;
            }
            case 4: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler userInputAction() : User input action: " + this.action;
            }
            case 5: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler smsAction() : Sms Action: " + this.action;
            }
            // Selector 6 has no body and drops out of the switch to the return below, giving the
            // same text as the default branch.
            case 6: 
        }
        ActionRouter actionRouter = this.actionHandler;
        actionRouter.getClass();
        return "InApp_9.9.1_ActionHandler callAction() : " + this.action;
    }
}
