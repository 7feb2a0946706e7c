/*
 * Subtype of RouteIntent that adds no members.
 */
package form.event;

public interface StringIntentA extends form.event.RouteIntent {
}
