/*
 * Builds, on demand, one of eleven fixed error messages about an action the router could not
 * handle, each ending with the campaignId of the held Campaign2. The int selector, set at
 * construction, picks the message only when invoke() runs, so no text is assembled until a caller
 * asks the Function0 for it. Each branch first dereferences the ActionRouter, so a null router
 * throws NullPointerException instead of returning text. A null Campaign2 fails the same way when
 * its campaignId is read.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import model2.Campaign2;
import app.misc.ActionRouter;

public final class ActionErrorLogSupplier implements Function0 {
    /**
     * Only its campaignId is read, and it is appended to every message.
     */
    public final Campaign2 actionData;
    public final ActionRouter actionHandler;
    /**
     * Values 0 to 9 pick specific messages; any other value gives the notification-settings
     * message from the default branch.
     */
    public final int selector;

    public ActionErrorLogSupplier(ActionRouter actionRouter, Campaign2 campaign2, int n2) {
        this.selector = n2;
        this.actionHandler = actionRouter;
        this.actionData = campaign2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            // Java sends any selector with no matching case here, wherever the default label sits;
            // for example, -1 and 10 both yield the navigateToNotificationSettingsAction text.
            default: {
                ActionRouter actionRouter = this.actionHandler;
                // The getClass() result is discarded, so the call serves only as a null check on
                // the router.
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler navigateToNotificationSettingsAction() : Not a NavigateToSettingsAction, " + this.actionData.campaignId;
            }
            case 0: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler ratingChangeAction() : Not a RatingChangeAction, " + this.actionData.campaignId;
            }
            case 1: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler customAction() : Not a custom Action, " + this.actionData.campaignId;
            }
            case 2: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler navigateAction() : Not a navigation action, " + this.actionData.campaignId;
            }
            case 3: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler conditionAction() : Not a valid condition action, " + this.actionData.campaignId;
            }
            case 4: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler conditionAction() : Did not find view with id, " + this.actionData.campaignId;
            }
            case 5: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler conditionAction() : Given view is not a rating widget, " + this.actionData.campaignId;
            }
            case 6: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler userInputAction() : Not a valid user input action, " + this.actionData.campaignId;
            }
            case 7: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler setTextAction() : Not a SetTextAction, " + this.actionData.campaignId;
            }
            case 8: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler requestNotificationPermissionAction() : Not a RequestNotificationAction, " + this.actionData.campaignId;
            }
            // Selector 9 has no body of its own, so it leaves the switch and reaches the shared
            // return below.
            case 9: 
        }
        ActionRouter actionRouter = this.actionHandler;
        actionRouter.getClass();
        return "InApp_9.9.1_ActionHandler userInputAction() : given view is not rating, aborting, " + this.actionData.campaignId;
    }
}
