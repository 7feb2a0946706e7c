/*
 * Builds log messages on demand for meta sync. These cover resetting the sync status, running a
 * sync, queuing immediate syncs while one is in progress, triggering pending syncs, and fetching
 * user identities before a sync. Kinds 5, 8 and the default read live fields of the
 * MetaSyncManager, so their text reflects its state when invoke() runs, not when the supplier was
 * made.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

public final class MetaSyncMessageSupplier implements Function0 {

    public final int kind;
    public final MetaSyncManager metaSync;

    public MetaSyncMessageSupplier(MetaSyncManager metaSync, int kind) {
        this.kind = kind;
        this.metaSync = metaSync;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 10 are listed, and any other kind gives the user-identity message.
        switch(this.kind) {
            case 0:
                // getClass() makes a null metaSync throw NullPointerException; the result is
                // discarded.
                this.metaSync.getClass();
                return "InApp_9.9.1_MetaSyncManager resetMetaSyncStatus() : Reset InApp Meta sync status";
            case 1:
                this.metaSync.getClass();
                return "InApp_9.9.1_MetaSyncManager syncMeta(): Updating last sync time for Segment ReEvaluation sync type";
            case 2:
                this.metaSync.getClass();
                return "InApp_9.9.1_MetaSyncManager syncMeta() : Meta Sync API Failed";
            case 3:
                this.metaSync.getClass();
                return "InApp_9.9.1_MetaSyncManager syncMeta() : Account or SDK Disabled.";
            case 4:
                this.metaSync.getClass();
                // Ends at ": " with no detail after it. Kinds 6 and 10 likewise name only their
                // method.
                return "InApp_9.9.1_MetaSyncManager syncMeta() : ";
            case 5:
                MetaSyncManager triggerManager = this.metaSync;
                // Reports the size of pendingImmediateSyncs when the message is built. For
                // example, with two queued syncs the text ends in "pendingImmediateSyncs: 2".
                return "InApp_9.9.1_MetaSyncManager triggerPendingSync(): pendingImmediateSyncs: " + triggerManager.pendingImmediateSyncs.size();
            case 6:
                this.metaSync.getClass();
                return "InApp_9.9.1_MetaSyncManager triggerPendingSync(): ";
            case 7:
                this.metaSync.getClass();
                // Kind 7 marks a sync request that was queued because another was running, and
                // kind 8 reports the queue size afterward.
                return "InApp_9.9.1_MetaSyncManager syncMeta(): Sync already in progress, adding to pendingImmediateSyncs";
            case 8:
                MetaSyncManager syncManager = this.metaSync;
                return "InApp_9.9.1_MetaSyncManager syncMeta(): pendingImmediateSyncs: " + syncManager.pendingImmediateSyncs.size();
            case 9:
                this.metaSync.getClass();
                return "InApp_9.9.1_MetaSyncManager syncMeta() : will try syncing meta";
            case 10:
                this.metaSync.getClass();
                return "InApp_9.9.1_MetaSyncManager fetchUserIdentitiesAndSyncMeta():";
            default:
                MetaSyncManager identityManager = this.metaSync;
                // Joins userIdentity and uid with their toString(), so a missing value prints as
                // "null".
                return "InApp_9.9.1_MetaSyncManager fetchUserIdentitiesAndSyncMeta(): user identity: " + identityManager.userIdentity + ", uid: " + identityManager.uid;
        }
    }
}
