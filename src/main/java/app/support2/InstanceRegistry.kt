/*
 * Keeps SDK instance configs keyed by instance id, with one of them marked as current. register
 * runs under lock, refuses the call once the map holds five entries, drops the previous current
 * instance's entry and stores the new config as both current and mapped. The lookups read the
 * synchronized map and currentInstance without taking lock.
 */
package app.support2

import app.model3.CoreComponents
import app.sdk.core.Logger
import java.util.Collections
import java.util.LinkedHashMap

object InstanceRegistry {

    val lock = Any()

    /**
     * This is written only inside register under lock, but findInstance reads it without the lock.
     */
    var currentInstance: CoreComponents? = null

    @JvmField
    val instances: MutableMap<String, CoreComponents> =
        Collections.synchronizedMap(LinkedHashMap<String, CoreComponents>())


    fun register(initConfig: CoreComponents): Boolean {
        synchronized(lock) {
            Logger.print { "Core_SdkInstanceManager addInstanceIfPossible() Current Instance Count: ${instances.size}" }
            Logger.print {
                "Core_SdkInstanceManager addInstanceIfPossible() Is default instance initialised? " +
                    (currentInstance != null)
            }
            Logger.print { "Core_SdkInstanceManager addInstanceIfPossible() Is incoming instance default? true" }

            // The limit check runs before the old current entry is removed. With five entries the
            // call returns false, even though replacing the current one would have kept the count
            // at five.
            if (instances.size >= 5) {
                Logger.print { "Core_SdkInstanceManager addInstanceIfPossible() Ignoring instance max limit reached." }
                return false
            }

            // The previously registered current instance is replaced by the new one.
            currentInstance?.let {
                // Registering A and then B leaves only B in the map. Only the most recent config
                // stays reachable through its id this way.
                instances.remove(it.sdkConfig.instanceId)
            }

            currentInstance = initConfig
            instances[initConfig.sdkConfig.instanceId] = initConfig

            return true
        }
    }

    fun getInstances(): Map<String, CoreComponents> {
        return instances
    }

    fun getInstance(appId: String): CoreComponents? {
        return instances[appId]
    }


    /**
     * A null identifier falls back to the current instance. A non-null id that is not in the map
     * returns null, with no fallback.
     */
    fun findInstance(identifier: String?): CoreComponents? {
        if (identifier != null) {
            return InstanceRegistry.getInstance(identifier)
        } else {
            return currentInstance
        }
    }
}
