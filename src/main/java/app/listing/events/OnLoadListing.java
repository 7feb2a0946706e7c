/*
 * Immutable event holding one reset flag; equality, hash and text form all depend on that flag
 * alone.
 */
package app.listing.events;

public final class OnLoadListing implements ListingEvent {
    public final boolean reset;

    public OnLoadListing(boolean reset) {
        this.reset = reset;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnLoadListing)) {
            return false;
        }
        return this.reset == ((OnLoadListing) other).reset;
    }

    public int hashCode() {
        // Only two hash values are possible: 1231 for true and 1237 for false.
        return Boolean.hashCode(this.reset);
    }

    public String toString() {
        return "OnLoadListing(reset=" + this.reset + ")";
    }
}
