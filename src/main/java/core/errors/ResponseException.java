/*
 * Checked exception holding a caller-supplied message about a response, with no cause attached.
 */
package core.errors;

public final class ResponseException extends Exception {
    public ResponseException(String str) {
        super(str);
    }
}
