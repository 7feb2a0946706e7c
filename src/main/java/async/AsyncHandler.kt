package async

import app.sdk.core.Logger
import app.task.AsyncHandlerLogger
import java.util.concurrent.ExecutorService

/**
 * The SDK's pair of executors for one task handler: [concurrentExecutor] runs what is executed,
 * [serialExecutor] what is submitted. Each is started on first use; a task handed to an executor
 * that has been shut down is refused, and the caller gets false instead of an exception.
 */
class AsyncHandler {

    lateinit var concurrentExecutor: Lazy<ExecutorService>

    lateinit var serialExecutor: Lazy<ExecutorService>

    fun executeIfActive(runnable: Runnable): Boolean {
        try {
            if (concurrentExecutor.value.isShutdown) {
                Logger.print(message = AsyncHandlerLogger(this, 6))
                return false
            }
            concurrentExecutor.value.execute(runnable)
            return true
        } catch (e: Throwable) {
            Logger.print(1, e, AsyncHandlerLogger(this, 7))
            return false
        }
    }

    fun submitIfActive(runnable: Runnable): Boolean {
        try {
            if (serialExecutor.value.isShutdown) {
                Logger.print(message = AsyncHandlerLogger(this, 4))
                return false
            }
            serialExecutor.value.submit(runnable)
            return true
        } catch (e: Throwable) {
            Logger.print(1, e, AsyncHandlerLogger(this, 5))
            return false
        }
    }
}
