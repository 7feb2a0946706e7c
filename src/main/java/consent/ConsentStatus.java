package consent;

/**
 * Whether a consent type is granted or denied.
 */
public enum ConsentStatus {
    /**
     * Exactly two states, with no unset or pending value.
     */
    GRANTED,
    DENIED
}
