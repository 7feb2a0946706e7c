/*
 * Checked exception for a missing connection; it always has the same message.
 */
package core.errors;

public final class NoInternetException extends Exception {
    public NoInternetException() {
        super("No internet connection");
    }
}
