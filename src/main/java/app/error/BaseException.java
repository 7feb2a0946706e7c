package app.error;

/**
 * The base of the app's exceptions that carry only a message (app.model4.AppException).
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
