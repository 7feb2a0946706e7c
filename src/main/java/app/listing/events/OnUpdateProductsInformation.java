/*
 * Immutable event carrying a listing id and the promotion type whose product information should be
 * updated; it has the same value semantics as OnGetApplicableProducts.
 */
package app.listing.events;

import app.promotion.PromotionType;

public final class OnUpdateProductsInformation implements ListingEvent {
    public final int listingId;
    public final PromotionType productToApply;

    public OnUpdateProductsInformation(int listingId, PromotionType productToApply) {
        this.listingId = listingId;
        this.productToApply = productToApply;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnUpdateProductsInformation)) {
            return false;
        }
        OnUpdateProductsInformation onUpdateProductsInformation = (OnUpdateProductsInformation) other;
        if (this.listingId != onUpdateProductsInformation.listingId) {
            return false;
        }
        // Types are compared by reference, so only the identical instance matches.
        return this.productToApply == onUpdateProductsInformation.productToApply;
    }

    public int hashCode() {
        // Uses the 31-multiplier scheme over id then type; productToApply must be non-null or this
        // call throws.
        return (Integer.hashCode(this.listingId) * 31) + this.productToApply.hashCode();
    }

    public String toString() {
        return "OnUpdateProductsInformation(listingId=" + this.listingId + ", productToApply=" + this.productToApply + ")";
    }
}
