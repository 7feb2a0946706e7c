/*
 * An abstract class with no members, so it cannot be instantiated directly.
 */
package app.time.serial;

public abstract class TimeSupport {
}
