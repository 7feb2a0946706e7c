/*
 * Final exception that only forwards its message to BaseException.
 */
package app.model4;

import app.error.BaseException;

public final class AppException extends BaseException {

    public AppException(String message) {
        super(message);
    }
}
