/*
 * Click handler that logs an analytics event for a home screen entry and then runs the given
 * callback. Variants 0 and 1 build an event bundle directly from the session's base bundle.
 * Variants 2 and up hand a section key to HomeScreenKt.trackServiceClick. Logging always comes
 * before onComplete, so the event is sent even if the callback throws.
 */
package app.home;

import android.os.Bundle;

import app.analytics.AnalyticsLogger;
import app.dto.ListingActions;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.storage.AnalyticsEvents;

public final class NavigationTrackingAction implements Function0 {

    public final int variant;
    public final AnalyticsLogger tracker;
    public final ListingActions session;
    public final Function0 onComplete;

    public NavigationTrackingAction(AnalyticsLogger analyticsLogger, ListingActions listingActions, Function0 function0, int i10) {
        this.variant = i10;
        this.tracker = analyticsLogger;
        this.session = listingActions;
        this.onComplete = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                AnalyticsLogger analyticsLogger = this.tracker;
                ListingActions listingActions = this.session;
                Bundle bundle = AnalyticsEvents.baseBundle(listingActions);
                // The base bundle gets page_type "home" before "click_clm_allow" is logged.
                bundle.putString("page_type", "home");
                analyticsLogger.logEvent(bundle, "click_clm_allow");
                this.onComplete.invoke();
                break;
            }
            case 1: {
                AnalyticsLogger analyticsLogger2 = this.tracker;
                ListingActions listingActions2 = this.session;
                Bundle bundle2 = AnalyticsEvents.baseBundle(listingActions2);
                // Adds website_section "buy" as well as page_type "home" to the event.
                bundle2.putString("website_section", "buy");
                bundle2.putString("page_type", "home");
                analyticsLogger2.logEvent(bundle2, "click_apply_financing");
                this.onComplete.invoke();
                break;
            }
            // The service variants differ only in the key they pass; for example, variant 5 sends
            // "car-comparison".
            case 2:
                HomeScreenKt.trackServiceClick(this.session, "electric_cars", this.tracker);
                this.onComplete.invoke();
                break;
            case 3:
                HomeScreenKt.trackServiceClick(this.session, "new-car-prices", this.tracker);
                this.onComplete.invoke();
                break;
            case 4:
                HomeScreenKt.trackServiceClick(this.session, "used-car-prices", this.tracker);
                this.onComplete.invoke();
                break;
            case 5:
                HomeScreenKt.trackServiceClick(this.session, "car-comparison", this.tracker);
                this.onComplete.invoke();
                break;
            case 6:
                HomeScreenKt.trackServiceClick(this.session, "my-maintenance", this.tracker);
                this.onComplete.invoke();
                break;
            case 7:
                HomeScreenKt.trackServiceClick(this.session, "car-financing", this.tracker);
                this.onComplete.invoke();
                break;
            // Variant 8 sends the same "used-car-prices" key as variant 4, and variant 9 sends the
            // same "my-maintenance" key as variant 6.
            case 8:
                HomeScreenKt.trackServiceClick(this.session, "used-car-prices", this.tracker);
                this.onComplete.invoke();
                break;
            case 9:
                HomeScreenKt.trackServiceClick(this.session, "my-maintenance", this.tracker);
                this.onComplete.invoke();
                break;
            // Any variant above 9 or below 0 is tracked as "car-reviews".
            default:
                HomeScreenKt.trackServiceClick(this.session, "car-reviews", this.tracker);
                this.onComplete.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
