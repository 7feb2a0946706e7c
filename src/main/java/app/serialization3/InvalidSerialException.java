/*
 * Subclasses IllegalArgumentException, so it stays unchecked; callers may attach the causing
 * throwable.
 */
package app.serialization3;

public class InvalidSerialException extends IllegalArgumentException {
    public InvalidSerialException(String str) {
        super(str);
    }

    public InvalidSerialException(String str, Throwable cause) {
        super(str, cause);
    }
}
