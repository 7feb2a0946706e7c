/*
 * Hands out module objects per instance from a set of InstanceCache fields. Each getter passes
 * getOrCreate the instance id from sdkInstance.sdkConfig together with a function that builds the
 * module, then casts the result to its return type. removeInstance clears that id from all nine
 * caches. Getters and removal therefore agree only as long as every cache they use appears in
 * removeInstance.
 */
package app.support2

import android.content.Context
import app.blocker.BlockerManager
import app.cache.InstanceCache
import app.components.SdkComponent
import app.core2.ConstantSupplier
import app.model3.CoreComponents
import app.modules.DataDispatcher
import app.modules.DeviceModule
import app.modules.StorageModule
import app.sdk.core.EventBatcher
import app.storage.PendingList
import utils.ListUtils

object ModuleRegistry {

    /**
     * Despite its name, this cache holds the InstanceModule objects requested through
     * getInAppModule.
     */
    val storageCache = InstanceCache<Any?>()


    val pushCache = InstanceCache<Any?>()


    val deviceCache = InstanceCache<Any?>()


    val storageModuleCache = InstanceCache<Any?>()


    val sdkComponentCache = InstanceCache<Any?>()


    val moduleCache = InstanceCache<Any?>()


    /**
     * No getter in this object fills featureCache. It is only cleared, in removeInstance.
     */
    val featureCache = InstanceCache<Any?>()


    val inAppCache = InstanceCache<Any?>()

    /**
     * Holds EventBatcher objects for getCoreModule.
     */
    val coreCache = InstanceCache<Any?>()

    fun getStorage(sdkInstance: CoreComponents): StorageModule {
        val instanceId = sdkInstance.sdkConfig.instanceId
        return storageModuleCache.getOrCreate(
            instanceId,
            ConstantSupplier(18)
        ) as StorageModule
    }

    fun getPushModule(sdkInstance: CoreComponents): PendingList {
        return pushCache.getOrCreate(
            sdkInstance.sdkConfig.instanceId,
            ConstantSupplier(19),
        ) as PendingList
    }

    fun getInAppModule(sdkInstance: CoreComponents): InstanceModule {
        val instanceId = sdkInstance.sdkConfig.instanceId
        return storageCache.getOrCreate(
            instanceId,
            { InstanceModule(sdkInstance) }
        ) as InstanceModule
    }

    fun getCoreModule(context: Context, sdkInstance: CoreComponents): EventBatcher {
        val instanceId = sdkInstance.sdkConfig.instanceId
        // The lambda captures context, so whichever call creates the entry decides which Context
        // the EventBatcher is built with.
        return coreCache.getOrCreate(instanceId, { EventBatcher(context, sdkInstance) }) as EventBatcher
    }

    fun getSdkComponent(sdkInstance: CoreComponents): SdkComponent {
        return sdkComponentCache.getOrCreate(
            sdkInstance.sdkConfig.instanceId,
            { SdkComponent(sdkInstance) }
        ) as SdkComponent
    }

    fun getDeviceModule(context: Context, sdkInstance: CoreComponents): DeviceModule {
        // Converting to the application context first means the DeviceModule is not built around
        // the caller's own context.
        val appContext = ListUtils.getApplicationContext(context)
        val instanceId = sdkInstance.sdkConfig.instanceId
        return deviceCache.getOrCreate(
            instanceId,
            { DeviceModule(sdkInstance, appContext) }
        ) as DeviceModule
    }

    internal fun getBlockerManager(sdkInstance: CoreComponents): BlockerManager =
        inAppCache.getOrCreate(sdkInstance.sdkConfig.instanceId) { BlockerManager(sdkInstance) } as BlockerManager

    fun getDataDispatcher(sdkInstance: CoreComponents): DataDispatcher =
        moduleCache.getOrCreate(sdkInstance.sdkConfig.instanceId) { DataDispatcher(sdkInstance) } as DataDispatcher


    /**
     * A reused instance id gets fresh modules only for caches cleared here. A cache left out of
     * this list would keep returning the old instance's module.
     */
    fun removeInstance(instanceId: String) {
        storageCache.remove(instanceId)
        pushCache.remove(instanceId)
        deviceCache.remove(instanceId)
        storageModuleCache.remove(instanceId)
        sdkComponentCache.remove(instanceId)
        moduleCache.remove(instanceId)
        featureCache.remove(instanceId)
        inAppCache.remove(instanceId)
        coreCache.remove(instanceId)
    }
}
