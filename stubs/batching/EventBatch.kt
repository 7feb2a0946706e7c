// Stands in for the push SDK core's event batcher that its sync bookkeeping (app.core.sync.SyncState)
// makes and keeps: its published packages were refused here; the tree reads none of its members, so
// it carries none.
package batching

class EventBatch
