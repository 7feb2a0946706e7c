/*
 * Checked exception holding a caller-supplied message about a request, with no cause attached.
 */
package core.errors;

public final class RequestException extends Exception {
    public RequestException(String str) {
        super(str);
    }
}
