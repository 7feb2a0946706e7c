package app.task

import app.db.SdkHelper
import app.dispatch3.DispatchRunnable
import instances.InstanceHolder
import io.SdkBridge
import java.util.concurrent.Executors
import app.sdk.core.Logger
import threading.TaskThreadFactory
import ui2.DeferredAction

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
    val executors: SdkHelper =
        SdkHelper().apply {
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
        activeKeys.remove(it.tag)
    }

    fun submit(job: Job): Boolean = runCatching {
        // This return exits submit directly, so only a thrown exception reaches onFailure and the
        // false default.
        return if (canStart(job)) {
            logger.log { "submit(): job ${job.tag} added" }
            // The tag is recorded for every admitted job, though canStart checks it only for
            // persistent ones.
            activeKeys.add(job.tag)
            executors.executeIfActive(TaskRunnable(job, completionCallback))
        } else {
            logger.log { "submit(): job ${job.tag} rejected" }
            false
        }
    }.onFailure {
        logger.log(1, it) { "submit(): failed" }
    }.getOrDefault(false)

    /**
     * Failures are logged and swallowed, so the caller gets no signal.
     */
    fun executeInOrder(runnable: Runnable) {
        runCatching {
            executors.submitIfActive(runnable)
        }.onFailure {
            logger.log(1, it) { "executeInOrder(): failed" }
        }
    }

    fun execute2(runnable: Runnable) {
        runCatching {
            executors.executeIfActive(runnable)
        }.onFailure {
            logger.log(1, it) { "execute2(): failed" }
        }
    }

    /**
     * Same admission rules as submit, but the job goes to submitIfActive.
     */
    fun submitInOrder(job: Job): Boolean = runCatching {
        return if (canStart(job)) {
            logger.log { "submitInOrder(): job ${job.tag} added" }
            activeKeys.add(job.tag)
            executors.submitIfActive(TaskRunnable(job, completionCallback))
        } else {
            logger.log { "submitInOrder(): job ${job.tag} rejected" }
            false
        }
    }.onFailure {
        logger.log(1, it) { "submitInOrder(): failed" }
    }.getOrDefault(false)

    /**
     * Non-persistent jobs always pass. A persistent job is refused while its tag is in activeKeys.
     */
    fun canStart(job: Job): Boolean {
        if (job.persistent) {
            val active = activeKeys.contains(job.tag)
            logger.log { "canStart(): tag=${job.tag} active=$active" }
            if (active) {
                return false
            }
        }
        return true
    }

    fun shutdown(job: DeferredAction) {
        logger.log { "shutdown(): " }
        val localCtx = executors
        runCatching {
            SdkBridge.logSafely { "shutdown(): stopping executors" }

            // Reading value creates any executor not yet started, only to shut it down.
            localCtx.concurrentExecutor.value.shutdownNow()  // Force immediate shutdown
            localCtx.serialExecutor.value.shutdownNow()  // Force immediate shutdown

            // The deferred job runs on a separate executor, since both local pools are now
            // stopped.
            InstanceHolder.executor()
                .execute(DispatchRunnable(localCtx, job))
        }.onFailure {
            SdkBridge.logSafely(1, it) { "shutdown(): failed" }
        }
    }
}
