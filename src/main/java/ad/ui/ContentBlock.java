/*
 * Replays a car-details render: it stores a modifier, a ListingModel and an action callback, and
 * each invoke calls AdComponentsKt.showCarDetails with them and the given composer, then returns
 * Unit.
 */
package ad.ui;

import app.listing.ListingModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ContentBlock implements Function2 {
    // Selects the call variant; both variants render the same content.
    public final int $kind;
    public final w1.p_2 $modifier;
    public final ListingModel $state;
    public final uu.d_2 $onAction;

    public ContentBlock(w1.p_2 modifier, ListingModel state, uu.d_2 onAction, int mask, int kind) {
        this.$kind = kind;
        this.$modifier = modifier;
        this.$state = state;
        this.$onAction = onAction;
    }

    /**
     * The composer argument is cast to i1.s_2, so any other type throws ClassCastException before
     * showCarDetails runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0:
                AdComponentsKt.showCarDetails(this.$modifier, this.$state, this.$onAction, (i1.s_2) composer, i1.t_2.L(1));
                break;
            default:
                AdComponentsKt.showCarDetails(this.$modifier, this.$state, this.$onAction, (i1.s_2) composer, i1.t_2.L(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
