/*
 * Supplies the registration step for a select timeout clause, using the clause's millisecond
 * timeout and the select instance it receives, which it casts to SelectImplementation.
 */
package app.select

import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.OnTimeout
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance

object SelectRegisterReference {
    // Registers the timeout clause: a non-positive timeout selects right away, otherwise the clause is selected when the delay fires.
    val REGISTER: (OnTimeout, SelectInstance<*>, Any?) -> Any? = (taskParam@{ longHolder, interceptContinuation, it ->
        val timeMillis = longHolder.timeMillis
        val unit = Unit
        if (timeMillis > 0L) {
            // When the timer fires, the task offers the clause itself as the selected object, with
            // Unit as its result.
            val timeoutTask = Runnable { interceptContinuation.trySelect(longHolder, Unit) }
            val selectImplementation = interceptContinuation as SelectImplementation<*>
            val context = selectImplementation.context
            val handle = context.delay.invokeOnTimeout(timeMillis, timeoutTask, context)
            // The timer handle is stored on the select so the pending timeout can be disposed when
            // the select completes.
            selectImplementation.disposableHandleOrSegment = handle
            return@taskParam unit
        }
        (interceptContinuation as SelectImplementation<*>).internalResult = unit
        unit
    })
}
