/*
 * Lazily reads a value from the captured listing. Kinds 0, 2 and 3 return image counts, and kind 1
 * returns the boxed condition flag. Any other kind returns whether minDeposit, minInstallment or
 * duration is set.
 */
package app.lambdas;

import app.listing.ListingModel;

import app.listing.DynamicFields;

import runtime.ComposeUtils;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

public final class SizeSupplier implements Function0 {
    public final int kind;
    public final ListingModel listing;

    public SizeSupplier(ListingModel listingModel, int i) {
        this.kind = i;
        this.listing = listingModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // take caps the count at 5, so 8 images yield 5 and 3 images yield 3.
                return Integer.valueOf(CollectionsKt.take(listing.images, 5).size());
            case 1:
                return ComposeUtils.boxBoolean(listing.condition);
            case 2:
                return Integer.valueOf(listing.images.size());
            case 3:
                return Integer.valueOf(listing.images.size());
            default:
                DynamicFields dynamicFields = this.listing.dynamicFields;
                // The result is true if at least one of the three fields is non-null, and false
                // only when all are null.
                return ComposeUtils.boxBoolean(dynamicFields.minDeposit != null || dynamicFields.minInstallment != null || dynamicFields.duration != null);
        }
    }
}
