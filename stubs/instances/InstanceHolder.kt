// Stands in for the MoEngage core SDK's holder of process-wide resources (its published packages
// were refused here), under the name the app's TaskRunner imports: the one executor shared by all
// SDK instances, on which work runs that must outlive an instance's own thread pools.
package instances

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object InstanceHolder {
    private val sharedExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    fun executor(): ExecutorService = sharedExecutor
}
