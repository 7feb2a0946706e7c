/*
 * Supplies the controller's fixed log lines, one per selector. They cover test in-app session
 * handling, app lifecycle callbacks such as open, background, close and logout, cancelling
 * scheduled campaigns, showing in-apps from push, and removing context-based in-apps. Selectors 0
 * to 28 each have a case, and any other value falls through to the
 * terminateAndStartNewSessionIfRequired line after the switch. Only selector 18 reads controller
 * state; every other branch returns a constant and uses the controller only for its null check.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

public final class ControllerLogSupplier implements Function0 {
    /**
     * Dereferenced in every branch, so a null controller throws NullPointerException from
     * invoke(); case 18 also calls getTriggerPending() on it.
     */
    public final InAppController controller;
    /**
     * Fixed at construction, so an instance always yields the same text, except selector 18, whose
     * text follows the controller's current getTriggerPending() value.
     */
    public final int selector;

    public ControllerLogSupplier(InAppController inAppController, int n2) {
        this.selector = n2;
        this.controller = inAppController;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            // Pairs with case 4: 0 says the test session data is being cleared, and 4 says it has
            // been cleared.
            case 0: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController clearTestInAppSession() : Clearing TestInApp Session Data";
            }
            case 1: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController shutDownPeriodicFlush() : Shutting down scheduler.";
            }
            case 2: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController showTriggerInAppIfPossible() : ";
            }
            case 3: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController notifyLifecycleChange() : Cannot notify listeners, activity instance is null";
            }
            case 4: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController clearTestInAppSession() : Test InApp Session cleared";
            }
            case 5: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController handleTestInAppSession() : Test InApp Session Initialization already processed";
            }
            // Cases 5 to 9 are the handleTestInAppSession lines: already processed, checking, not
            // available, expired, and updated in the cache.
            case 6: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController handleTestInAppSession() : Check test InApp session if exists";
            }
            case 7: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController handleTestInAppSession() : Test InApp session not available, returning";
            }
            case 8: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController handleTestInAppSession(): Test InApp Session Expired, terminating the session";
            }
            case 9: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController handleTestInAppSession() : Test InApp session Updated to Cache";
            }
            // Like cases 2, 16, 19, 21 and 23 to 26, cases 10 and 11 return only a method prefix
            // with no detail.
            case 10: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onLogout() : ";
            }
            case 11: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onAppOpen() : ";
            }
            case 12: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onSessionExpired(): Test InApp Session Expired, terminating the session";
            }
            // Cases 12 to 14 cover ending an expired test session from onSessionExpired: the
            // termination, and then the termination task having run.
            case 13: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onSessionExpired() : Terminating Test InApp Session ";
            }
            case 14: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onSessionExpired() : Test InApp Session Termination Task Executed ";
            }
            case 15: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onLogoutComplete() : Force Logout, will not sync meta";
            }
            case 16: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onAppBackground() : ";
            }
            case 17: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onAppBackground() : Instance no longer initialised, will not sync data.";
            }
            // The only dynamic message. getTriggerPending() is read when invoke() runs, not when
            // the supplier is built, so a value that changes between creation and invoke() is
            // logged with its newer state. The label "hasSessionChanged" is printed with that
            // getTriggerPending() value.
            case 18: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onAppBackground() : hasSessionChanged: " + inAppController.getTriggerPending();
            }
            case 19: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onAppClose() : ";
            }
            case 20: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onUserStateChange() : User State Changed";
            }
            case 21: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController removeContextBasedInAppsIfRequired() : ";
            }
            // Cases 22 to 24 are the cancel-scheduled lines: 22 announces the bulk cancel, and 23
            // and 24 are bare prefixes for the bulk and single-campaign methods.
            case 22: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController cancelScheduledCampaigns(): will try to cancel the scheduled in-app campaigns";
            }
            case 23: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController cancelScheduledCampaigns():";
            }
            case 24: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController cancelScheduledCampaign(): ";
            }
            case 25: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController showInAppFromPush() : ";
            }
            // Same text as case 25; the two selectors are interchangeable.
            case 26: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController showInAppFromPush() : ";
            }
            case 27: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController removeContextBasedInAppsIfRequired() : activity instance can't be null ";
            }
            // Pairs with the default branch: 28 is the line for when no session exists, and the
            // default is the line for when one is terminated and replaced.
            case 28: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController terminateAndStartNewSessionIfRequired() : No Session Exists";
            }
            // The empty default exits the switch, so negative values and anything above 28 reach
            // the return below.
            default: 
        }
        InAppController inAppController = this.controller;
        inAppController.getClass();
        return "InApp_9.9.1_InAppController terminateAndStartNewSessionIfRequired() : Terminating Existing Session and Starting new session";
    }
}
