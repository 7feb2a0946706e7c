/*
 * Subtype of RouteIntent that adds no members.
 */
package form.event;

public interface StringIntentC extends form.event.RouteIntent {
}
