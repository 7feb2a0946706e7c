package androidx.lifecycle

import app.sdk.core.EventBatcher
import app.support2.ModuleRegistry

/**
 * The SDK's event batcher's drain (task 13, which app/sdk/core/EventBatcher posts). R8 merged it
 * with Runnables of libraries (lifecycle's ProcessLifecycleOwner, emoji2, Firestore's backfill,
 * garbage collection, migrations and streams, Compose's keyboard and text input, appcompat) and
 * of the SDK's other modules; nothing in the tree builds those (app/session/InAppViewHandler's
 * start() is Firestore's IndexBackfiller scheduler, task 8, and DispatcherFactory, task 3, a copy
 * of ComponentActivity's), and they were left out of the group.
 */
// The second argument is accepted but not kept.
public class j0_2(@JvmField val taskId: Int, delegate: Any?, @JvmField val target: Any?) : Runnable {

    /**
     * The delegate goes into target; the middle slot is always passed null.
     */
    constructor(delegate: Any?, taskId: Int) : this(taskId, null, delegate)

    /**
     * Marks the batcher busy while it sends every queued batch, then clears the mark in finally,
     * so a failed send still leaves the flag false.
     */
    private fun drainQueue() {
        val batcher = target as EventBatcher
        try {
            val holder = batcher.flagHolder
            val queue = batcher.queue
            // The flag is written under the holder's own monitor so readers that lock the same
            // holder see a consistent value.
            synchronized(holder) {
                holder.value = true
            }
            while (queue.isEmpty().not()) {
                // poll can still return null if another thread empties the queue after the isEmpty
                // check, so the loop stops instead of sending null.
                val batch = queue.poll() ?: break
                ModuleRegistry.getDeviceModule(batcher.context, batcher.sdkInstance).sendBatch(batch)
            }
        } catch (ignored: Throwable) {
        } finally {
            val finalHolder = batcher.flagHolder
            synchronized(finalHolder) {
                finalHolder.value = false
            }
        }
    }

    public override fun run() {
        when (taskId) {
            13 -> {
                drainQueue()
                return
            }
        }
    }

}
