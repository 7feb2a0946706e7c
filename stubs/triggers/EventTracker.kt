// Stands in for the MoEngage core SDK's provider of an instance's action notifier (its published
// packages were refused here), under the name the app's SdkInitialiser imports: one
// app.listeners.ObserverManager per instance, which tells the observers of SDK state changes.
package triggers

import app.cache.InstanceCache
import app.listeners.ObserverManager
import app.model3.CoreComponents

internal object EventTracker {
    private val handlers = InstanceCache<ObserverManager>()

    fun getHandler(coreComponents: CoreComponents): ObserverManager =
        handlers.getOrCreate(coreComponents.instanceMeta.instanceId) { ObserverManager(coreComponents) }
}
