/*
 * Handles a feedback click. It first records a rate-us click through AnalyticsEvents, then opens
 * feedback through the entry point's click callback, and it tags both with the screen the click
 * came from.
 */
package app.home;

import app.analytics.AnalyticsLogger;
import app.dto.ListingActions;
import app.storage.AnalyticsEvents;
import feedback2.FeedbackEntryPoints;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HomeTrackingAction implements Function0 {

    public final int variant;
    public final AnalyticsLogger tracker;
    public final ListingActions session;
    public final FeedbackEntryPoints onEvent;

    public HomeTrackingAction(AnalyticsLogger analyticsLogger, ListingActions listingActions, FeedbackEntryPoints feedbackEntryPoints, int i10) {
        this.variant = i10;
        this.tracker = analyticsLogger;
        this.session = listingActions;
        this.onEvent = feedbackEntryPoints;
    }

    @Override
    public final Object invoke() {
        // Variant 0 tags the click as "home", and every other value, such as 1, tags it
        // "more_screen". The analytics call comes before the callback, so the click is already
        // recorded if the callback throws.
        switch (this.variant) {
            case 0:
                AnalyticsEvents.sendRateUsClick(this.tracker, this.session, "home", "home");
                this.onEvent.getOnFeedbackClick().invoke("home");
                break;
            default:
                AnalyticsEvents.sendRateUsClick(this.tracker, this.session, "more_screen", "more_screen");
                this.onEvent.getOnFeedbackClick().invoke("more_screen");
                break;
        }
        return Unit.INSTANCE;
    }
}
