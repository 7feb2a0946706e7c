/*
 * Builds a log line naming either the dismiss handler or the navigate handler, followed by the
 * Action and the Campaign2's campaignId. Selector 0 leaves the switch and gets the navigateAction
 * line; every other value gets the dismissAction line. A null Campaign2 or router throws when
 * dereferenced, while a null Action prints as "null".
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import model2.Campaign2;
import action.custom.Action;
import app.misc.ActionRouter;

public final class ActionNavigationLogSupplier implements Function0 {
    public final Action action;
    public final ActionRouter actionHandler;
    public final Campaign2 campaignData;
    public final int selector;

    public ActionNavigationLogSupplier(ActionRouter actionRouter, Action action, Campaign2 campaign2, int n2) {
        this.selector = n2;
        this.actionHandler = actionRouter;
        this.action = action;
        this.campaignData = campaign2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler dismissAction() : " + this.action + ", Campaign Id: " + this.campaignData.campaignId;
            }
            case 0: 
        }
        ActionRouter actionRouter = this.actionHandler;
        actionRouter.getClass();
        return "InApp_9.9.1_ActionHandler navigateAction() : " + this.action + ", Campaign Id: " + this.campaignData.campaignId;
    }
}
