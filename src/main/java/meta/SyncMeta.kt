package meta

import sync.SyncType

/**
 * Scheduling parameters for a sync: delay in seconds, sync name, trigger point and free-form extras.
 */
data class SyncMeta(
    val syncIntervalInSeconds: Long,
    val syncName: String,
    val syncType: SyncType,
    val extras: Map<String, Any?>
)
