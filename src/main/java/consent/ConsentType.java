package consent;

/**
 * Kinds of consent that can be granted or denied.
 */
public enum ConsentType {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
