/*
 * Marker interface with no members; the application component is cast to it.
 */
package app.core;

public interface AppComponent {
}
