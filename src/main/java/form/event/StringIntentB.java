/*
 * Subtype of RouteIntent that adds no members.
 */
package form.event;

public interface StringIntentB extends form.event.RouteIntent {
}
