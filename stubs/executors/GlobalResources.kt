// Stands in for the push/in-app SDK's shared executors (its published package is not served
// here): a background executor for one-off work and a handler on the main thread.
package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GlobalResources {
    private val sharedExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getExecutor(): ExecutorService = sharedExecutor

    fun getMainThreadHandler(): Handler = mainHandler
}
