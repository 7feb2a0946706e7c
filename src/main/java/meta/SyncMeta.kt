package meta

import tj.SyncTrigger

/**
 * Scheduling parameters for a sync: interval, type label, trigger point and free-form extras.
 */
data class SyncMeta(
    val syncInterval: Long,
    val syncType: String,
    val triggerPoint: SyncTrigger,
    val extras: Map<String, Any?>
)
