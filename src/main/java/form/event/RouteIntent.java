/*
 * Intent that gives its navigation target as a string through route().
 */
package form.event;

public interface RouteIntent extends form.event.Intent2 {
    public abstract String route();
}
