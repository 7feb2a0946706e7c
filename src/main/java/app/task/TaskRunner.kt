package app.task

import async.AsyncHandler
import instances.InstanceHolder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.sdk.core.Logger
import threading.TaskThreadFactory

/**
 * TaskRunner
 * Minimal dispatcher for background jobs:
 * - Lazily starts a cached thread pool and a single-thread pool.
 * - Enforces uniqueness when Job.persistent = true (by tag).
 */
class TaskRunner(
    val logger: Logger,
    threadFactory: TaskThreadFactory,
) {
    // Cached pool and single-thread pool, each created on first use.
    val executors: AsyncHandler =
        AsyncHandler().apply {
            concurrentExecutor =
                lazy {
                    Executors.newCachedThreadPool(threadFactory)
                }
            serialExecutor =
                lazy {
                    // A single thread, so tasks on this pool run one at a time.
                    Executors.newFixedThreadPool(1, threadFactory)
                }
        }

    // Guards admission for persistent jobs by tag to avoid duplicates.
    val activeKeys = HashSet<String>()

    /**
     * Handed to each TaskRunnable. Removing the tag lets a later persistent job with the same tag
     * be admitted.
     */
    val completionCallback: (Job) -> Unit = {
        synchronized(activeKeys) { activeKeys.remove(it.tag) }
    }

    fun execute(job: Job): Boolean = runCatching {
        // This return exits execute directly, so only a thrown exception reaches onFailure and the
        // false default.
        return synchronized(activeKeys) { if (canStart(job)) {
            logger.log { "execute(): job ${job.tag} added" }
            // The tag is recorded for every admitted job, though canStart checks it only for
            // persistent ones.
            activeKeys.add(job.tag)
            executors.executeIfActive(TaskRunnable(job, completionCallback, 0))
        } else {
            logger.log { "execute(): job ${job.tag} rejected" }
            false
        } }
    }.onFailure {
        logger.log(1, it) { "execute(): failed" }
    }.getOrDefault(false)

    /**
     * Failures are logged and swallowed, so the caller gets no signal.
     */
    fun submitRunnable(runnable: Runnable) {
        runCatching {
            executors.submitIfActive(runnable)
        }.onFailure {
            logger.log(1, it) { "submitRunnable(): failed" }
        }
    }

    fun executeRunnable(runnable: Runnable) {
        runCatching {
            executors.executeIfActive(runnable)
        }.onFailure {
            logger.log(1, it) { "executeRunnable(): failed" }
        }
    }

    /**
     * Same admission rules as execute, but the job goes to submitIfActive.
     */
    fun submit(job: Job): Boolean = runCatching {
        return synchronized(activeKeys) { if (canStart(job)) {
            logger.log { "submit(): job ${job.tag} added" }
            activeKeys.add(job.tag)
            executors.submitIfActive(TaskRunnable(job, completionCallback, 0))
        } else {
            logger.log { "submit(): job ${job.tag} rejected" }
            false
        } }
    }.onFailure {
        logger.log(1, it) { "submit(): failed" }
    }.getOrDefault(false)

    /**
     * Non-persistent jobs always pass. A persistent job is refused while its tag is in activeKeys.
     */
    fun canStart(job: Job): Boolean {
        if (job.persistent) {
            val active = synchronized(activeKeys) { activeKeys.contains(job.tag) }
            logger.log { "canStart(): tag=${job.tag} active=$active" }
            if (active) {
                return false
            }
        }
        return true
    }

    fun shutdown(job: () -> Any?) {
        logger.log { "shutdown(): " }
        val localCtx = executors
        runCatching {
            Logger.print { "shutdown(): stopping executors" }

            // Reading value creates any executor not yet started, only to shut it down.
            localCtx.concurrentExecutor.value.shutdownNow()  // Force immediate shutdown
            localCtx.serialExecutor.value.shutdownNow()  // Force immediate shutdown

            // The deferred job runs on a separate executor, since both local pools are now
            // stopped.
            InstanceHolder.executor().execute {
                try {
                    Logger.print(message = AsyncHandlerLogger(localCtx, 1))
                    // Only waits, each wait capped at 5 s; the pools were stopped above.
                    val concurrentDone = localCtx.concurrentExecutor.value.awaitTermination(5L, TimeUnit.SECONDS)
                    val serialDone = localCtx.serialExecutor.value.awaitTermination(5L, TimeUnit.SECONDS)
                    if (!concurrentDone || !serialDone) {
                        Logger.print(message = AsyncHandlerLogger(localCtx, 2))
                    }
                } catch (throwable: Throwable) {
                    Logger.print(1, throwable, AsyncHandlerLogger(localCtx, 3))
                }
                job()
            }
        }.onFailure {
            Logger.print(1, it) { "shutdown(): failed" }
        }
    }
}
