/*
 * Passes each state change to every registered AppEventHandler after logging it, logging rather
 * than rethrowing any failure. A throw from one handler is caught inside the loop, so later
 * handlers still get the event; the outer catch catches errors from iterating the set.
 */
package hub

import app.ui2.DeferredAction
import app.messaging.tasks.AppEventHandler
import app.sdk.core.Logger
import app.model3.CoreComponents
import java.util.Collections

class StateDispatcher(val sdk: CoreComponents) {

    val observers: Set<AppEventHandler> =
        Collections.synchronizedSet(mutableSetOf())

    fun notifyObservers(
        event: StateChangeEvent
    ) {
        Logger.log(
            sdk.logger(),
            0,
            null,
            null,
            DeferredAction(21, this, event),
            7
        )
        try {
            // Holding the set's own lock is what the synchronized wrapper requires for iteration,
            // so adds or removes from other threads wait until every handler has been called.
            synchronized(observers) {
                observers.forEach { observer ->
                    try {
                        observer.onStateChanged(event)
                    } catch (e: Throwable) {
                        Logger.log(
                            sdk.logger(),
                            1,
                            e,
                            null,
                            StateDispatcherLog(this, 3),
                            4
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.log(
                sdk.logger(),
                1,
                e,
                null,
                StateDispatcherLog(this, 4),
                4
            )
        }
    }
}
