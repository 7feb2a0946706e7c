// Stands in for the trigger evaluator module's entry point (its published package is not served
// here): one handler per instance and module, which keeps the campaigns' trigger paths and tells
// the module's listener which campaigns an event makes eligible. The path evaluation is the absent
// module's work: the stand-in keeps the campaigns it is given and finds no event eligible.
package trigger

import android.content.Context
import app.model3.CoreComponents
import app.model3.Event
import campaign.event.ActionType
import campaign.event.TriggerCampaignData

object InAppRepositoryProvider {
    val repositories = LinkedHashMap<String, TriggerHandler>()

    fun create(context: Context, sdkInstance: CoreComponents, accountMeta: ActionType): TriggerHandler =
        synchronized(repositories) {
            repositories.getOrPut(sdkInstance.sdkConfig.instanceId + accountMeta.name) {
                TriggerHandler(ModuleContext(context, sdkInstance, accountMeta))
            }
        }
}

class TriggerHandler(val moduleContext: ModuleContext) {
    internal val campaigns = ArrayList<TriggerCampaignData>()

    fun initialise() {}

    fun sync() {}

    internal fun createCampaignPaths(triggerCampaigns: List<TriggerCampaignData>) {
        campaigns.clear()
        campaigns.addAll(triggerCampaigns)
    }

    internal fun evaluateTrigger(event: Event) {
        moduleContext.coreComponents.logger.log { "TriggerHandler evaluateTrigger() : ${event.name}, no path evaluation here" }
    }
}
