/*
 * Turns one log call into a LogEntry and appends it to the batcher's pending list while holding
 * the batcher's lock, so it cannot interleave with a start() flush. Any Throwable raised while
 * building the entry is swallowed.
 */
package app.sdk.core

import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import logs.LogDetails
import logs.LogEntry
import core.utils.DateTimeUtils

class LogEntryTask(
    val logger: EventBatcher,
    val level: Int,
    val tag: String,
    val entries: List<Any>,
    val throwable: Throwable?
) : Runnable {
    override fun run() {
        synchronized(logger.lock) {
            try {
                // Entries with an empty or whitespace-only tag are dropped and do not count toward
                // the batch.
                if (tag.isBlank()) {
                    return
                }

                val events = logger.pendingEvents
                val levelName = LogLevels.levelNames[level] ?: "verbose"
                val ts = DateTimeUtils.currentTimeString()

                // No stack trace is kept when the failure comes from an unknown host
                val stack = if (throwable != null) {
                    var t: Throwable? = throwable
                    var ignore = false

                    // Walks the whole cause chain, so an UnknownHostException wrapped at any
                    // depth, for example inside an IOException, also blanks the stack.
                    while (t != null) {
                        if (t is UnknownHostException) {
                            ignore = true
                            break
                        }
                        t = t.cause
                    }

                    if (ignore) {
                        ""
                    } else {
                        val sw = StringWriter()
                        val pw = PrintWriter(sw)
                        throwable.printStackTrace(pw)
                        pw.flush()
                        sw.toString()
                    }
                } else {
                    ""
                }

                val details = LogDetails(tag, stack, entries)
                events.add(LogEntry(levelName, ts, details))

                val pending = logger.pendingCount + 1
                logger.pendingCount = pending
                // The 30th pending entry triggers flush(), which resets pendingCount to 0, so a
                // batch is queued every 30 entries unless start() flushed earlier.
                if (pending == 30) {
                    logger.flush()
                }
            } catch (_: Throwable) {
            }
        }
    }
}
