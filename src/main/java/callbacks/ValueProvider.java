package callbacks;

/**
 * Supplies a value.
 */
public interface ValueProvider {
    /**
     * Returns the value.
     * @return the value
     */
    Object get();
}
