/*
 * A deferred call that passes the captured listing to a one-argument callback and returns Unit.
 */
package app.lambdas;

import app.listing.ListingModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ListingModel listing;

    public NullableInvoker(Function1 function1, ListingModel listingModel, int i) {
        this.kind = i;
        this.callback = function1;
        this.listing = listingModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;
                // Only kind 0 handles a null callback, by doing nothing. The other kinds call it
                // directly and would throw a NullPointerException.
                if (function1 != null) {
                    function1.invoke(this.listing);
                }
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.listing);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.listing);
                return Unit.INSTANCE;
        }
    }
}
