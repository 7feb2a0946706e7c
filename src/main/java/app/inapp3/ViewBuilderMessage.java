/*
 * Maps kind to a constant log string for the view builder's general, nudge, session-change and
 * triggered show paths. Every branch calls getClass() on the view builder, throwing
 * NullPointerException if it is null. No branch reads its state.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;
import app.session.ViewBuilder;

public final class ViewBuilderMessage implements Function0<String> {
    /**
     * Kinds 0 to 25 have their own cases; 26 and every other value give the
     * filteredCampaignList-empty text.
     */
    public final int kind;
    public final ViewBuilder viewBuilder;

    public ViewBuilderMessage(ViewBuilder viewBuilder, int kind) {
        this.kind = kind;
        this.viewBuilder = viewBuilder;
    }

    @Override
    public final String invoke() {
        switch (this.kind) {
            case 0:
                // The result is discarded. The call only fails fast on a null view builder, here
                // and in each later branch.
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showGeneralInApp() : Will try to show general inapp";
            case 1:
                this.viewBuilder.getClass();
                // Kind 25 marks the start of nudge filtering and kind 1 its end, so the pair
                // brackets filtering in the log.
                return "InApp_9.9.1_ViewBuilder showNudgeInApp() : filtering nudges end";
            case 2:
                this.viewBuilder.getClass();
                // Kinds 2 and 23 return identical text, so the log cannot tell them apart.
                return "InApp_9.9.1_ViewBuilder showNudgeInApp() : ";
            case 3:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder getSuitableInApp() : Not active campaigns passed, no suitable campaign.";
            case 4:
                this.viewBuilder.getClass();
                // Kinds 4 to 7 and 9 to 11 trace showSessionChangeInApp: start, no campaign, empty
                // payload, delay, self-handled and build.
                return "InApp_9.9.1_ViewBuilder showSessionChangeInApp() : Will try to show session change inapp";
            case 5:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showSessionChangeInApp() : No suitable campaign found";
            case 6:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showSessionChangeInApp() : Campaign payload empty";
            case 7:
                this.viewBuilder.getClass();
                // The delayed-campaign text appears as kinds 7, 16 and 21, differing only in the
                // method named.
                return "InApp_9.9.1_ViewBuilder showSessionChangeInApp() : Delayed campaign, scheduling campaign";
            case 8:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showGeneralInApp() : No suitable campaign found";
            case 9:
                this.viewBuilder.getClass();
                // Self-handled campaigns appear as kinds 9 and 17, for the session-change and
                // triggered paths.
                return "InApp_9.9.1_ViewBuilder showSessionChangeInApp() : Self handled campaign, will try to notify listener";
            case 10:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showSessionChangeInApp() : Will build in-app.";
            case 11:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showSessionChangeInApp() : ";
            case 12:
                this.viewBuilder.getClass();
                // Kinds 12 to 19 cover showTriggeredInApp. Kind 14 is the only message about a
                // missing event.
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : Can't show InApp";
            case 13:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : No suitable campaign found.";
            case 14:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : Event can't be null for triggered InApp.";
            case 15:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : Campaign payload is null";
            case 16:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : Delayed campaign, scheduling campaign";
            case 17:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : Self handled campaign, will try to notify listener";
            case 18:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : Will build in-app.";
            case 19:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showTriggeredInApp() : ";
            case 20:
                this.viewBuilder.getClass();
                // Kinds 0, 8 and 20 to 22 belong to showGeneralInApp. Kind 20 matches kind 6 apart
                // from the method named, both for empty payloads.
                return "InApp_9.9.1_ViewBuilder showGeneralInApp() : Campaign payload empty";
            case 21:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showGeneralInApp() : Delayed campaign, scheduling campaign";
            case 22:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showGeneralInApp() : ";
            case 23:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showNudgeInApp() : ";
            case 24:
                this.viewBuilder.getClass();
                // Kind 24 is specific to non-intrusive nudges, unlike the general no-campaign
                // messages 5, 8 and 13.
                return "InApp_9.9.1_ViewBuilder showNudgeInApp() : No Non-intrusive nudges to process";
            case 25:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showNudgeInApp() : filtering nudges start";
            default:
                this.viewBuilder.getClass();
                return "InApp_9.9.1_ViewBuilder showNudgeInApp() : filteredCampaignList is empty, cannot process further.";
        }
    }
}
