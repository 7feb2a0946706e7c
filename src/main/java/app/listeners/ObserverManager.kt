/*
 * Sends an ActionStateData to each registered StateObserver in insertion order, logging failures
 * instead of throwing.
 */
package app.listeners

import app.model3.CoreComponents
import java.util.Collections
import java.util.LinkedHashSet
import state.StateObserver

internal class ObserverManager(private val sdkInstance: CoreComponents) {

    private val observers = Collections.synchronizedSet(LinkedHashSet<StateObserver>())

    fun notifyObservers(actionStateData: ActionStateData) {
        try {
            sdkInstance.logger.log { "notifyObservers() : Notifying observers, data: $actionStateData" }
            // Iterating a synchronized set needs a manual lock on it; holding the lock also blocks
            // changes to the set during the loop.
            synchronized(observers) {
                observers.forEach {

                    // The per-observer catch lets the remaining observers still be notified when
                    // one of them throws.
                    try {
                        it.onStateChange(actionStateData)
                    } catch (e: Throwable) {
                        sdkInstance.logger.log(1, e) {
                            "notifyObservers(): Failed for observer"
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "notifyObservers() : Failed to notify observers."
            }
        }
    }
}
