/*
 * Immutable event carrying a listing id and the promotion type to apply, with value-based equality
 * so two events with the same pair compare equal and hash alike.
 */
package app.listing.events;

import app.promotion.PromotionType;

public final class OnGetApplicableProducts implements ListingEvent {
    public final int listingId;
    public final PromotionType productToApply;

    public OnGetApplicableProducts(int listingId, PromotionType productToApply) {
        this.listingId = listingId;
        this.productToApply = productToApply;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnGetApplicableProducts)) {
            return false;
        }
        OnGetApplicableProducts onGetApplicableProducts = (OnGetApplicableProducts) other;
        if (this.listingId != onGetApplicableProducts.listingId) {
            return false;
        }
        // Promotion types are compared by reference, so equal-but-distinct instances count as
        // different.
        return this.productToApply == onGetApplicableProducts.productToApply;
    }

    public int hashCode() {
        // Combines the id and the type with factor 31; for listingId 2 this is 62 plus the type's
        // hash, and a null productToApply would throw here.
        return (Integer.hashCode(this.listingId) * 31) + this.productToApply.hashCode();
    }

    public String toString() {
        return "OnGetApplicableProducts(listingId=" + this.listingId + ", productToApply=" + this.productToApply + ")";
    }
}
