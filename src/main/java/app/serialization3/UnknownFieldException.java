package app.serialization3;

/**
 * Thrown for a field index that is not known.
 */
public final class UnknownFieldException extends InvalidSerialException {
    /**
     * The message carries the index so the offending field can be located.
     */
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}
