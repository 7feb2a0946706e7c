/*
 * Captures a nudge campaign and five flags, and on invoke joins them into one labelled line. The
 * line gives the campaign id, the position visible and processing flags, the campaign visible and
 * processing flags, then eligibility. There is no kind switch, so the text always has the same
 * shape.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;
import app.session.ViewBuilder;
import campaign2.CampaignContext;

public final class NudgeVisibilityMessage implements Function0 {
    public final ViewBuilder viewBuilder;
    public final CampaignContext nudge;
    public final boolean nudgePositionVisible;
    public final boolean nudgePositionProcessing;
    public final boolean campaignVisible;
    public final boolean campaignProcessing;
    /**
     * The flags are primitive copies taken at construction, so the log shows the state at that
     * moment even if invoke runs later.
     */
    public final boolean eligible;

    public NudgeVisibilityMessage(ViewBuilder viewBuilder, CampaignContext nudge,
                                  boolean nudgePositionVisible, boolean nudgePositionProcessing,
                                  boolean campaignVisible, boolean campaignProcessing,
                                  boolean eligible) {
        this.viewBuilder = viewBuilder;
        this.nudge = nudge;
        this.nudgePositionVisible = nudgePositionVisible;
        this.nudgePositionProcessing = nudgePositionProcessing;
        this.campaignVisible = campaignVisible;
        this.campaignProcessing = campaignProcessing;
        this.eligible = eligible;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder = new StringBuilder();
        builder.append("InApp_9.9.1_ViewBuilder showNudgeInApp() :  ");
        ViewBuilder viewBuilder = this.viewBuilder;
        // Discarded call; it throws NullPointerException for a null view builder before the
        // campaign id is read.
        viewBuilder.getClass();
        // nudge and its nudgeData must both be non-null here, or the dereference throws on invoke.
        builder.append(this.nudge.nudgeData.campaignId);
        builder.append(" isNudgePositionVisible: ");
        builder.append(this.nudgePositionVisible);
        builder.append(" isNudgePositionProcessing: ");
        // The chain appends the processing flag, the visible label, the visible flag and the
        // next label, in that order, so the final text reads as labelled pairs.
        builder.append(this.nudgePositionProcessing).append(" isCampaignVisible: ").append(this.campaignVisible).append(", isCampaignProcessing: ");
        // Example: flags true, false, false, true, true end the text with "isNudgePositionVisible:
        // true isNudgePositionProcessing: false isCampaignVisible: false, isCampaignProcessing:
        // true  is eligible? true".
        return builder.append(this.campaignProcessing).append("  is eligible? ").append(this.eligible).toString();
    }
}
