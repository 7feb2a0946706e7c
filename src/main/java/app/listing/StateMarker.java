/*
 * Marker interface with no members; EmptyState and ViewStateHolder implement it.
 */
package app.listing;

public interface StateMarker {
}
