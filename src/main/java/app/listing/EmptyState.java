/*
 * StateMarker implementation that carries no data or behaviour.
 */
package app.listing;

public final class EmptyState implements StateMarker {
}
