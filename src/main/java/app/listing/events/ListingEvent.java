/*
 * Marker type with no members, implemented by the listing event classes.
 */
package app.listing.events;

public interface ListingEvent {
}
