/*
 * Deferred action that hands its stored ListingModel to a one-argument callback and returns Unit;
 * all four switch branches make the identical call, so kind never changes the outcome.
 */
package app.home;

import app.listing.ListingModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class ListingClickTask implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ListingModel listing;

    /**
     * Argument order is callback, listing, kind; ShowroomListingSection builds one with kind 0 for
     * its favorite action.
     */
    public ListingClickTask(Function1 function1, ListingModel listingModel, int i) {
        this.kind = i;
        this.callback = function1;
        this.listing = listingModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.listing);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.listing);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.listing);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.listing);
                return Unit.INSTANCE;
        }
    }
}
