/*
 * Returns one fixed log string for the action handler, picked by the selector set at construction.
 * None of the texts embeds runtime data, because no action or campaign is held. Selectors 0 to 22
 * each have a case, and every other value takes the default branch. Many strings end in " : " and
 * are only a method prefix, while others state a decision, such as a disabled web view or a
 * redirect to notification settings.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import app.misc.ActionRouter;

public final class ActionHandlerLogSupplier implements Function0 {
    /**
     * Held only to be dereferenced in invoke(); none of its members is used.
     */
    public final ActionRouter actionHandler;
    /**
     * Several values share text. 1, 22 and the default give the ratingChangeAction prefix, 4 and 6
     * the conditionAction prefix, 8 and 9 the setTextAction prefix, 12 and 15 the
     * requestNotificationPermissionAction prefix, and 20 and 21 the
     * navigateToNotificationSettingsAction prefix.
     */
    public final int selector;

    public ActionHandlerLogSupplier(ActionRouter actionRouter, int n2) {
        this.selector = n2;
        this.actionHandler = actionRouter;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            // Reached for negative selectors and for any value above 22.
            default: {
                ActionRouter actionRouter = this.actionHandler;
                // Calling getClass() on the router makes a null router throw NullPointerException
                // before any string is returned; every branch does this.
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler ratingChangeAction() : ";
            }
            case 0: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler onActionPerformed() : ";
            }
            case 1: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler ratingChangeAction() : ";
            }
            case 2: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler navigateAction() : Navigation .";
            }
            // Only reports the disabled web view; no setting is checked in this class.
            case 3: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler navigateAction() : Web View Disabled.";
            }
            case 4: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler conditionAction() : ";
            }
            case 5: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler userInputAction() : ";
            }
            case 6: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler conditionAction() : ";
            }
            // Cases 7, 11 and 16 are, by their text, the lines logged before share, SMS and call
            // intents are attempted.
            case 7: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler shareAction() : Will try to share text";
            }
            case 8: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler setTextAction() : ";
            }
            case 9: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler setTextAction() : ";
            }
            case 10: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler trackAction() : ";
            }
            case 11: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler smsAction() : will try to trigger sms intent";
            }
            // Cases 12 to 15 are the requestNotificationPermissionAction lines: two bare prefixes,
            // the line for a request handled by the client, and the redirect line.
            case 12: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler requestNotificationPermissionAction() : ";
            }
            case 13: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler requestNotificationPermissionAction() : Request Notification handled by client.";
            }
            // The API level 33 threshold appears only in the text; no version check happens here.
            case 14: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler requestNotificationPermissionAction() : SDK version is < 33, redirecting to Notification Settings page.";
            }
            case 15: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler requestNotificationPermissionAction() : ";
            }
            case 16: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler callAction() : Will try to trigger call intent";
            }
            // A fixed note that no widget matched the id; the id itself is not included.
            case 17: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler userInputAction() : Did not find widget for id";
            }
            case 18: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler trackEvent() : ";
            }
            case 19: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler customAction() : ";
            }
            case 20: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler navigateToNotificationSettingsAction() : ";
            }
            case 21: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler navigateToNotificationSettingsAction() : ";
            }
            // Same string as case 1 and the default, so these three selectors are interchangeable.
            case 22: {
                ActionRouter actionRouter = this.actionHandler;
                actionRouter.getClass();
                return "InApp_9.9.1_ActionHandler ratingChangeAction() : ";
            }
        }
    }
}
