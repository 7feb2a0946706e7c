/*
 * A parse failure that describes itself through message().
 */
package parsing;

public interface ParseError {
    public abstract String message();
}
