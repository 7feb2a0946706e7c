/*
 * Logs each event, then hands it to every observer in a shared set and logs, rather than rethrows,
 * any failure. Each observer call has its own catch, so one failing observer does not stop the
 * rest; the outer catch covers failures of the loop itself.
 */
package hub

import app.ui2.DeferredAction
import app.listeners.ActionStateData
import app.sdk.core.Logger
import app.model3.CoreComponents
import java.util.Collections

class EventDispatcher(val sdk: CoreComponents) {

    val observers: Set<StateObserver> =
        Collections.synchronizedSet(mutableSetOf())

    fun notifyObservers(event: ActionStateData) {
        Logger.log(
            sdk.logger(),
            0,
            null,
            null,
            DeferredAction(17, this, event),
            7
        )
        try {
            // A Collections.synchronizedSet must be locked on itself while iterated; otherwise a
            // concurrent add or remove could throw ConcurrentModificationException partway through
            // the loop.
            synchronized(observers) {
                observers.forEach { observer ->
                    try {
                        observer.onEvent(event)
                    } catch (e: Throwable) {
                        Logger.log(
                            sdk.logger(),
                            1,
                            e,
                            null,
                            EventDispatcherLog(this, 1),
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
                EventDispatcherLog(this, 2),
                4
            )
        }
    }
}
