/*
 * Builds one per-instance object chosen by index when it is invoked as a zero-argument function.
 * This lets a single class act as the creation callback for many different slots. Most indices
 * construct a new module around sdkInstance. Indices 6 and 7 return objects that sdkInstance
 * already exposes, and 11 and 17 return log message strings rather than modules.
 */
package app.support2

import app.blocker.BlockerManager
import app.cards.InAppCardsNudgesStore
import app.components.SdkComponent
import app.inapp.test.InAppSyncManager
import app.inapp.test.InAppTriggerManager
import app.inapp.test.LimitGroupStore
import app.inapp3.CampaignStateManager
import app.inapp3.ComponentRegistry
import app.inapp3.GlobalDelayStore
import app.inapp3.InAppController
import app.inapp3.InAppManager
import app.model3.CoreComponents
import app.modules.InstanceHandler
import app.modules.InstanceProcessor
import app.push.PushController
import app.reports.ReportsModule

class ModuleFactory(val sdkInstance: CoreComponents, val index: Int) : Function0<Any?> {

    /**
     * Constructor branches create a new object on every call, so any reuse has to be handled by
     * the caller. Any index outside 0 to 17 falls to the else branch and yields
     * InAppCardsNudgesStore.
     */
    override fun invoke(): Any? = when (index) {
        0 -> SdkComponent(sdkInstance)
        1 -> InstanceModule(sdkInstance)
        2 -> BlockerManager(sdkInstance)
        3 -> InAppController(sdkInstance)
        4 -> LimitGroupStore(sdkInstance)
        5 -> PushController(sdkInstance)
        // The instance's logger and task handler, which CoreComponents builds on first use.
        6 -> sdkInstance.logger
        7 -> sdkInstance.taskHandler

        8 -> InAppSyncManager(sdkInstance)
        9 -> CampaignStateManager(sdkInstance)
        10 -> ReportsModule(sdkInstance)
        11 -> "Core_ReportsManager syncDataForAllInstances() : Triggering sync for instance: " +
            sdkInstance.sdkConfig.instanceId
        12 -> InAppTriggerManager(sdkInstance)

        13 -> InAppManager(sdkInstance)
        14 -> GlobalDelayStore(sdkInstance)
        15 -> InstanceHandler(sdkInstance)
        16 -> InstanceProcessor(sdkInstance)
        // Even though this branch returns a string, it calls ComponentRegistry for the campaign
        // controller each time it is evaluated.
        17 -> "InApp_9.9.1_Utils logCurrentInAppState() : InApp-Context: " +
            ComponentRegistry.getCampaignController(sdkInstance).getSessionStarted()

        else -> InAppCardsNudgesStore(sdkInstance)
    }
}
