/*
 * Reacts to app lifecycle and SDK hub state notifications. A RESUMED lifecycle event clears this
 * instance's entries from three shared PushBaseLogs stores, and an ACTIVE hub state starts an
 * EvaluationContext evaluation. Both paths run their work on store.taskHandler when the event
 * reports registriesBuffered, and otherwise on the calling thread. Every failure is logged at
 * level 1 rather than rethrown.
 */
package app.consent

import android.content.Context
import app.listeners.ActionStateData
import app.model3.CoreComponents
import app.support2.EvaluationContext
import hub.HubStateObserver
import hub.SdkState
import pushbase.logs.PushBaseLogs
import state.AppLifecycleState
import state.StateObserver

class ConsentEventHandler(
    val context: Context,
    val store: CoreComponents
) : HubStateObserver, StateObserver {

    override fun onStateChange(data: ActionStateData) {
        try {
            store.core.log {
                "EventHandler onStateChange() : event: ${data.event}"
            }
            // An event that is not an AppLifecycleState makes this cast throw, and the catch below
            // logs it; lifecycle states other than RESUMED do nothing.
            when (data.event as AppLifecycleState) {
                AppLifecycleState.RESUMED -> {
                    if (data.registriesBuffered) {
                        // Deferred to the task handler instead of running inline
                        store.taskHandler.execute {
                            clearCache()
                        }
                    } else {
                        clearCache()
                    }
                }
                else -> Unit
            }

        } catch (e: Throwable) {
            store.core.log(1, e) { "EventHandler onStateChange() : " }
        }
    }

    override fun hubStateChange(data: ActionStateData) {
        try {
            store.core.log {
                "EventHandler hubStateChange() : state: ${data.event}"
            }
            // Uses the same cast-and-catch handling as onStateChange, here for SdkState; only
            // ACTIVE does any work.
            when (data.event as SdkState) {
                SdkState.ACTIVE -> {
                    if (data.registriesBuffered) {
                        // Deferred to the task handler instead of running inline
                        store.taskHandler.execute {
                            EvaluationContext(store, 6).evaluate(context, false)
                        }
                    } else {
                        EvaluationContext(store, 6).evaluate(context, false)
                    }
                }
                else -> Unit
            }

        } catch (e: Throwable) {
            store.core.log(1, e) { "EventHandler hubStateChange() : " }
        }
    }

    /**
     * Removes only the sdkConfig.instanceId key from each of the three stores, so entries for
     * other instances stay in place; its own try/catch means a failure is logged even when the
     * work runs on the task handler.
     */
    fun clearCache() {
        try {
            store.core.log { "EventHandler clearCache() : " }
            val moduleIdentifier = store.sdkConfig.instanceId
            PushBaseLogs.primaryStore.remove(moduleIdentifier)
            PushBaseLogs.secondaryStore.remove(moduleIdentifier)
            PushBaseLogs.tertiaryStore.remove(moduleIdentifier)
        } catch (e: Throwable) {
            store.core.log(1, e) { "EventHandler clearCache() : " }
        }
    }

}
