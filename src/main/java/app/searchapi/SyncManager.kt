package app.searchapi

/** The type Syncer is known by; its syncs are Syncer's own. */
interface SyncManager
