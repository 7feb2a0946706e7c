/*
 * Unchecked Error with a message and optional cause, so callers need not declare it.
 */
package errors;

public final class ConfigError extends Error {
    public ConfigError(String message) {
        super(message);
    }

    public ConfigError(String message, Throwable cause) {
        super(message, cause);
    }
}
