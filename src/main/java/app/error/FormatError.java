/*
 * An Error subclass whose only state is the message given to its constructor.
 */
package app.error;

public final class FormatError extends Error {
    public FormatError(String message) {
        super(message);
    }
}
