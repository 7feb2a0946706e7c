/*
 * A no-argument action that toggles a "special"/"good_deal" entry in a shared selection list and
 * then reports the change. It first passes the analytics logger and listing actions to
 * TypeChecks.validate. Next it edits items according to the flag captured at construction, and
 * finally calls the two-argument callback with the fixed category and value.
 */
package app.carsearch;

import app.dto.ListingActions;
import app.analytics.AnalyticsLogger;
import app.listing6.TypeChecks;
import app.dispatch.SelectorFunction;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import u1.p_2;

public final class SpecialDealAction implements Function0 {
    public final AnalyticsLogger dealScope;
    public final ListingActions dealState;
    /**
     * Read at each invoke but never updated. Calling the same instance twice takes the same branch
     * both times, so a false flag adds a second Triple.
     */
    public final boolean isPremium;
    public final p_2 items;
    public final String source;
    public final Function2 onDeal;

    public SpecialDealAction(AnalyticsLogger analyticsLogger, ListingActions listingActions, boolean z, p_2 items, String str, Function2 function2) {
        this.dealScope = analyticsLogger;
        this.dealState = listingActions;
        this.isPremium = z;
        this.items = items;
        this.source = str;
        this.onDeal = function2;
    }

    @Override
    public final Object invoke() {
        // Runs before items is touched, so an exception thrown here leaves the list and the
        // callback untouched.
        TypeChecks.validate(this.dealScope, this.dealState);
        boolean booleanValue = this.isPremium;
        p_2 items = this.items;
        // Toggle the "good deal" entry: drop it when already chosen, add it otherwise.
        if (booleanValue) {
            // SelectorFunction(10) is the predicate that decides which entries are removed.
            CollectionsKt.removeAll(items, new SelectorFunction(10));
        } else {
            // The stored source becomes the third element, the same Triple shape that the row
            // lambda reads by second value.
            items.add(new Triple("special", "good_deal", this.source));
        }
        // Runs on both branches with the same two strings, so the receiver is told which entry
        // changed, not whether it was added or removed.
        this.onDeal.invoke("special", "good_deal");
        return Unit.INSTANCE;
    }
}
