/*
 * Immutable event asking for one listing, identified by its integer id, to be refreshed; equality
 * and hash depend only on that id.
 */
package app.listing.events;

public final class OnRefreshSingleListing implements ListingEvent {
    public final int listingId;

    public OnRefreshSingleListing(int listingId) {
        this.listingId = listingId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnRefreshSingleListing)) {
            return false;
        }
        // Matching ids are enough for equality because the id is the only state.
        return this.listingId == ((OnRefreshSingleListing) other).listingId;
    }

    public int hashCode() {
        return Integer.hashCode(this.listingId);
    }

    public String toString() {
        return "OnRefreshSingleListing(listingId=" + this.listingId + ")";
    }
}
