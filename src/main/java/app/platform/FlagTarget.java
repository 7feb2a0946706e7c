package app.platform;

/**
 * The target that DeferredRunnable (kind 0) hands its two flags to when it runs: whether the run is
 * skipped and whether it has run.
 */
public interface FlagTarget {
    void apply(boolean skip, boolean ran);
}
