/*
 * Marker interface with no methods, which the route, login and option intents implement.
 */
package form.event;

public interface Intent2 {
}
