/*
 * Immutable event naming the listing to publish by its integer id; two instances are equal exactly
 * when the ids match.
 */
package app.listing.events;

public final class OnPublishListing implements ListingEvent {
    public final int listingId;

    public OnPublishListing(int listingId) {
        this.listingId = listingId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnPublishListing)) {
            return false;
        }
        return this.listingId == ((OnPublishListing) other).listingId;
    }

    public int hashCode() {
        // The hash is the id itself, so events for different ids never collide.
        return Integer.hashCode(this.listingId);
    }

    public String toString() {
        return "OnPublishListing(listingId=" + this.listingId + ")";
    }
}
