/*
 * Batches log entries for one SDK instance. Entries collect in a synchronized list, and flush()
 * moves a copy of them as one batch onto a blocking queue, then submits a follow-up runnable to
 * the instance's executor unless the flag holder is set. LogEntryTask adds entries and flushes at
 * 30 while holding lock, and start() flushes under that same lock.
 */
package app.sdk.core

import android.content.Context
import androidx.lifecycle.j0_2
import app.model3.CoreComponents
import holders.BooleanHolder
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import logs.LogEntry

class EventBatcher(val context: Context, val sdkInstance: CoreComponents) {
    var pendingCount = 0
    val pendingEvents = Collections.synchronizedList(mutableListOf<LogEntry>())
    val lock = Any()
    val executor = Executors.newSingleThreadExecutor()
    val queue = LinkedBlockingQueue<List<LogEntry>>()
    val flagHolder = BooleanHolder(19, false).also { it.value = false }

    /** Queues what is pending now, as a background task does when the app goes to the background. */
    fun start() = synchronized(lock) { flush() }

    fun flush() {
        val list = pendingEvents

        // The list is copied before it is cleared, so the queued batch keeps its entries.
        val eventsSnapshot = ArrayList(list)
        pendingCount = 0
        list.clear()

        queue.put(eventsSnapshot)
        if (!(flagHolder.value as Boolean)) {
            try {
                sdkInstance.deviceInfo.executeRunnable(j0_2(this, 13))
            } catch (_: Throwable) {
            }
        }
    }
}
