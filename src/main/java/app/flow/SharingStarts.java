package app.flow;

/**
 * Holds the shared starting strategies and creates timeout-based values.
 *
 * @see SharingStartImpl
 * @see SharingStartValue
 */
public final class SharingStarts {

    /**
     * Strategy that emits the start command right away.
     */
    public static final SharingStartImpl eagerly = new SharingStartImpl(0);

    /**
     * Strategy whose commands come from a lambda built on the given scope.
     */
    public static final SharingStartImpl lazily = new SharingStartImpl(1);

    /**
     * Creates a new SharingStartValue from the given timeout.
     *
     * @param startMode flags; when bit 0 is set the timeout is replaced by 0
     * @param stopTimeoutMillis timeout passed to the created value
     * @return Configured SharingStartValue instance
     */
    public static SharingStartValue create(int startMode, long stopTimeoutMillis) {
        // Bit 0 of startMode overrides the caller's timeout: create(1, 5000) and create(3, 5000)
        // both yield a value with timeout 0, while create(2, 5000) keeps 5000.
        long timeout = (startMode & 1) != 0 ? 0L : stopTimeoutMillis;
        return new SharingStartValue(timeout);
    }

}
