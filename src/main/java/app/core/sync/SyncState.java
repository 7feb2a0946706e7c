/*
 * Holds the mutable state of one sync: a flag for whether a sync is running, two insertion-ordered
 * sets of pending logs and reports, and an event batcher. Each field starts empty or false.
 */
package app.core.sync;

import java.util.LinkedHashSet;

import batching.EventBatch;

public final class SyncState {
    public final EventBatch batcher;
    /**
     * Starts false; no method here sets it, so callers must update it.
     */
    public boolean isSyncing;
    /**
     * A LinkedHashSet keeps insertion order and ignores duplicates.
     */
    public final LinkedHashSet pendingLogs;
    public final LinkedHashSet pendingReports;

    public SyncState() {
        this.pendingReports = new LinkedHashSet();
        this.pendingLogs = new LinkedHashSet();
        this.batcher = new EventBatch();
    }
}
