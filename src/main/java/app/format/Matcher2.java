/*
 * Single-method predicate over any object, combined by AllMatcher.
 */
package app.format;

public interface Matcher2 {
    boolean test(Object response);
}
