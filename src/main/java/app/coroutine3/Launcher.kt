package app.coroutine3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts work that outlives any screen: on the application scope, on [dispatcher]. */
class Launcher(
    private val dispatcher: CoroutineDispatcher,
    private val applicationScope: CoroutineScope
) {
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        applicationScope.launch(dispatcher, block = block)
}
