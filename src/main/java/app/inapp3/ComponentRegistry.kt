/*
 * Keeps one set of in-app module objects for each SDK instance, each kind in its own InstanceCache
 * keyed by the instance's sdkConfig.instanceId. Every getter reads that id from the CoreComponents
 * it is given and passes getOrCreate a factory that builds the object from that same
 * CoreComponents, so callers passing the same instance share what the cache returns for that id.
 * clearInstance drops the id from all nine caches together, so a later getter call hands
 * getOrCreate an id with no entry.
 */
package app.inapp3

import android.content.Context
import app.cache.InstanceCache
import app.inapp.files.InAppFileManager
import app.inapp.test.InAppSyncManager
import app.inapp.test.InAppTriggerManager
import inapp.repository.CampaignRepository
import inapp.repository.InAppRepositoryImpl
import app.model3.CoreComponents
import utils.ListUtils

object ComponentRegistry {
    /**
     * Holds the CampaignStateManager objects that getStateManager returns.
     */
    val controllers = InstanceCache<CampaignStateManager>()
    /**
     * Holds the InAppController objects that getSessionHandler returns.
     */
    val sessions = InstanceCache<InAppController>()
    val repositories = InstanceCache<InAppRepositoryImpl>()
    /**
     * Holds the CampaignRepository objects that getCampaignController returns.
     */
    val campaignControllers = InstanceCache<CampaignRepository>()
    /**
     * Holds the InAppSyncManager objects that getEvaluator returns.
     */
    val evaluators = InstanceCache<InAppSyncManager>()
    /**
     * Holds the InAppTriggerManager objects that getPayloadStore returns.
     */
    val payloadStores = InstanceCache<InAppTriggerManager>()
    val displayManagers = InstanceCache<DisplayManager>()
    internal val triggerEvaluators = InstanceCache<InAppTriggerEvaluator>()
    val fileCaches = InstanceCache<InAppFileManager>()

    fun getCampaignController(sdkInstance: CoreComponents): CampaignRepository {
        return campaignControllers.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            CampaignRepository(sdkInstance)
        }
    }

    fun getSessionHandler(sdkInstance: CoreComponents): InAppController {
        return sessions.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            InAppController(sdkInstance)
        }
    }

    fun getStateManager(sdkInstance: CoreComponents): CampaignStateManager {
        return controllers.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            CampaignStateManager(sdkInstance)
        }
    }

    fun getPayloadStore(sdkInstance: CoreComponents): InAppTriggerManager {
        return payloadStores.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            InAppTriggerManager(sdkInstance)
        }
    }

    fun getLocalRepository(context: Context, sdkInstance: CoreComponents): InAppRepositoryImpl {
        // The repository is built from the context that ListUtils.getApplicationContext returns,
        // not from the one passed in; this conversion runs on every call, even when the id already
        // has an entry.
        val applicationContext = ListUtils.getApplicationContext(context)
        return repositories.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            InAppRepositoryImpl(applicationContext, sdkInstance)
        }
    }

    fun getEvaluator(sdkInstance: CoreComponents): InAppSyncManager {
        return evaluators.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            InAppSyncManager(sdkInstance)
        }
    }

    fun getDisplayManager(context: Context, sdkInstance: CoreComponents): DisplayManager {
        return displayManagers.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            DisplayManager(context, sdkInstance)
        }
    }

    /** The evaluator of the instance's triggered campaigns, made with the application context. */
    internal fun getTriggerEvaluator(context: Context, sdkInstance: CoreComponents): InAppTriggerEvaluator {
        val applicationContext = ListUtils.getApplicationContext(context)
        return triggerEvaluators.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            InAppTriggerEvaluator(applicationContext, sdkInstance)
        }
    }

    /** The instance's store of downloaded campaign files. */
    fun getFileCache(context: Context, sdkInstance: CoreComponents): InAppFileManager {
        val applicationContext = ListUtils.getApplicationContext(context)
        return fileCaches.getOrCreate(sdkInstance.sdkConfig.instanceId) {
            InAppFileManager(applicationContext, sdkInstance)
        }
    }

    /**
     * Takes the bare id string, so it must equal the sdkConfig.instanceId the getters used for the
     * instance being dropped.
     */
    fun clearInstance(instanceId: String) {
        controllers.remove(instanceId)
        sessions.remove(instanceId)
        repositories.remove(instanceId)
        campaignControllers.remove(instanceId)
        evaluators.remove(instanceId)
        payloadStores.remove(instanceId)
        displayManagers.remove(instanceId)
        triggerEvaluators.remove(instanceId)
        fileCaches.remove(instanceId)
    }
}
