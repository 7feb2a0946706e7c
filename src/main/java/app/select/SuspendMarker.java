/*
 * Declares an empty marker interface with no methods.
 */
package app.select;

public interface SuspendMarker {
}
