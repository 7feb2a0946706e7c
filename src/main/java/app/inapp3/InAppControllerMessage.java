/*
 * Supplies log text for the in-app controller's setup, meta sync, periodic flush, nudge and show
 * paths, chosen by kind when invoked. Every branch calls getClass() on the controller and then
 * returns a constant string; no branch reads controller state. StartupTask uses kind 29, which
 * falls to the default sync text, and kind 7 for its failure path.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

public final class InAppControllerMessage implements Function0 {
    /**
     * Kinds 0 to 28 select named cases. 29 and any other value, negatives included, return the
     * default "Will sync data" text.
     */
    public final int kind;
    public final InAppController controller;

    public InAppControllerMessage(InAppController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The getClass() result is discarded. It only throws NullPointerException early
                // when controller is null, so a null controller fails on invoke, not on
                // construction.
                this.controller.getClass();
                return "InApp_9.9.1_InAppController setup() : setting up Controller for instance";
            case 1:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController onMetaSyncFailed() : Processing pending getSelfHandledInApp() call";
            case 2:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController onMetaSyncFailed() : Processing pending getSelfHandledInApps() call";
            case 3:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController clearData() : ";
            // Kinds 3 and 4 yield the same string, as do 5 and 7, 12 and 18, 22 and 23, and 25 and
            // 28. A log line alone cannot tell these kinds apart.
            case 4:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController clearData() : ";
            case 5:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController schedulePeriodicFlushIfRequired() : ";
            case 6:
                this.controller.getClass();
                // The 20 here is part of the fixed text and is not taken from any scheduling
                // value.
                return "InApp_9.9.1_InAppController schedulePeriodicFlushIfRequired() : Scheduling sync, time: 20";
            case 7:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController schedulePeriodicFlushIfRequired() : ";
            case 8:
                this.controller.getClass();
                // Kinds 8, 13 and 26 report an uninitialised SDK instance for the nudge, show and
                // session-triggered paths.
                return "InApp_9.9.1_InAppController showNudgeIfPossible() : Sdk Instance is not initialised. Cannot process showNudge().";
            case 9:
                this.controller.getClass();
                // Kinds 9, 17 and 27 all report a pending sync; only 9 also says the call is
                // queued until sync succeeds.
                return "InApp_9.9.1_InAppController showNudgeIfPossible() : InApp sync pending. Queueing the call, will be processed after sync is successful.";
            case 10:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showNudgeIfPossible() : will schedule a show nudge request.";
            case 11:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showNudgeIfPossible() : ";
            case 12:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showInAppIfPossible() : ";
            case 13:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showInAppIfPossible() : Sdk Instance is not initialised. Cannot process showInApp().";
            case 14:
                this.controller.getClass();
                // Kinds 14, 15 and 16 give distinct reasons showInAppIfPossible stops: no
                // activity, an orientation mismatch, or another visible in-app.
                return "InApp_9.9.1_InAppController showInAppIfPossible() : Cannot show in-app, activity is null";
            case 15:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showInAppIfPossible() :  showInApp() cannot processed, will be processed only when the current orientation is same as the orientation when the in-app show method was called for the first time on the current screen.";
            case 16:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showInAppIfPossible() : Another in-app visible, cannot show campaign";
            case 17:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showInAppIfPossible() : InApp sync pending.";
            case 18:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showInAppIfPossible() : ";
            case 19:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController removeContextBasedInAppsIfRequired() : ";
            case 20:
                this.controller.getClass();
                // Kinds 20 to 24 trace onMetaSyncSuccess; 21 to 24 name which pending call type is
                // being processed.
                return "InApp_9.9.1_InAppController onMetaSyncSuccess() : ";
            case 21:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController onMetaSyncSuccess() : Processing pending showInApp()";
            case 22:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController onMetaSyncSuccess() : Processing pending getSelfHandledInApp()";
            case 23:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController onMetaSyncSuccess() : Processing pending getSelfHandledInApp()";
            case 24:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController onMetaSyncSuccess() : Processing pending session triggered inapps";
            case 25:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showSessionTriggeredInAppIfPossible() : ";
            case 26:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showSessionTriggeredInAppIfPossible() : Sdk Instance is not initialised. Cannot process showInApp().";
            case 27:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showSessionTriggeredInAppIfPossible() : InApp sync pending.";
            case 28:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController showSessionTriggeredInAppIfPossible() : ";
            // StartupTask logs kind 29 here before submitting its sync job, so this text comes
            // just before that job is queued.
            default:
                this.controller.getClass();
                return "InApp_9.9.1_InAppController schedulePeriodicFlushIfRequired() : Will sync data.";
        }
    }
}
