/*
 * Checked exception for validation failures that holds only the supplied message text.
 */
package core.errors;

public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
