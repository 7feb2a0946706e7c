package callbacks;

/**
 * Receives a value provider.
 */
public interface ResultCallback {
    /**
     * Called with the provider of the value.
     * @param result provider of the value
     */
    void onResult(ValueProvider result);
}
