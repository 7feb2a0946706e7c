/*
 * Marker interface with no members for listing screen content.
 */
package app.listing.ui;

public interface ListingContent {
}
