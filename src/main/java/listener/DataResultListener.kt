package listener

import app.inapp3.InAppTriggerEvaluator
import app.model3.CoreComponents
import campaign.event.ActionType

/**
 * The trigger evaluator module's listeners, by instance and module: the module tells the
 * registered evaluator which campaigns an event made eligible (evaluateCampaigns).
 */
internal val dataResultListeners = LinkedHashMap<String, InAppTriggerEvaluator>()

internal fun CoreComponents.registerDataResultListener(module: ActionType, listener: InAppTriggerEvaluator) {
    synchronized(dataResultListeners) { dataResultListeners[sdkConfig.instanceId + module.name] = listener }
}
