/*
 * Zero-argument function object that defers one of many unrelated actions, chosen by kind and run
 * against the stored receiver and argument each time it is invoked. Most kinds only build a log
 * message string from the argument. Others launch an animation coroutine, tear down an SDK
 * instance, build list or grid item providers, run a callback, build a registry holder, fire a
 * callback when a counter is zero, or report every element of a hash set to a change tracker.
 * Casts are unchecked, so a receiver or argument of the wrong type for the kind throws
 * ClassCastException on invoke.
 */
package app.ui2

import android.app.Application
import app.atomic.AtomicCount
import app.auth.AuthenticationHandler
import app.callbacks.CallbackData
import campaign.event.CampaignPathInfo
import app.collection.ElementSet
import app.components.ComponentHandler
import app.events.StateEvent
import app.grid.GridContent
import app.grid.GridItemProvider
import app.grid.GridState
import app.holder.RegistryHolder
import app.instances.CoreInstanceProvider
import app.instances.InstanceManagerLog
import app.instances.SdkInstanceManager
import app.lazylayout.RangeKeyIndexMap
import app.lifecycle.DeInitialisationHandler
import app.lifecycle.DeInitialisationLog
import app.list.ListContent
import app.list.ListItemProvider
import app.list.ListState
import app.logging.GlobalLogger
import app.messages.LogMessage
import app.model.ActivityData
import app.model.SdkInstance
import app.model.TrackedEvent
import app.motion.AnimationTarget
import app.notifiers.NotifierProvider
import app.properties.Properties
import app.providers.ProviderHandler
import app.registry.StateEntry
import app.registry.StateRegistry
import app.repositories.RepositoryHandler
import app.runtime.ChangeTracker
import app.runtime.PendingCallback
import app.runtime.StateValue
import app.session.SessionHandler
import app.storage.StorageHandler
import app.sync.CountHolder
import app.tasks.SdkTaskScheduler
import app.tracking.SdkLifecycleEvent
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds nothing but the three final fields, so invoking the same instance again repeats its
 * action.
 */
class DeferredAction : () -> Any? {

    /**
     * Selects the branch of invoke: values 0 to 28 have their own branches, and any other value
     * falls through to the last log message.
     */
    val kind: Int
    val receiver: Any?
    val argument: Any?

    constructor(kind: Int, receiver: Any?, argument: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    // The first argument is not kept.
    constructor(owner: Any?, receiver: Serializable, argument: Map<*, *>, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val scope = receiver as CoroutineScope
            val target = argument as AnimationTarget
            // launch returns at once, so this kind reports true without waiting for the animation
            // to run.
            scope.launch(block = AnimationLaunch(target, null, 0))
            true
        }

        // Teardown runs in three stages, each in its own try, so a failure in one is logged and
        // the next still runs: notify observers, clear per-instance handler state, then unregister
        // the instance.
        1 -> {
            val handler = receiver as DeInitialisationHandler
            val context = argument as Application
            handler.sdkInstance.logger.log(message = DeInitialisationLog(handler, 4))
            val sdkInstance = handler.sdkInstance
            try {
                sdkInstance.logger.log(message = DeInitialisationLog(handler, 5))
                // The count is read before this instance is removed in the third stage, so a size
                // of 1 means it is the only instance left, and only then is the shared task
                // scheduler released.
                val isLastInstance = SdkInstanceManager.getAllInstances().size == 1
                if (isLastInstance) {
                    SdkTaskScheduler.release(context.applicationContext)
                }
                sdkInstance.logger.log(message = LogMessage(13))
                val notifier = NotifierProvider.notifierFor(sdkInstance)
                val properties = Properties()
                // The notification carries whether the global instance goes away and, under
                // workspaceId, the id of the instance being removed.
                properties.add(isLastInstance, "shouldDeInitialiseGlobalInstance")
                properties.add(notifier.sdkInstance.instanceMeta.instanceId, "workspaceId")
                notifier.notifyObservers(StateEvent(SdkLifecycleEvent.SDK_DE_INITIALISED, properties))
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e, message = DeInitialisationLog(handler, 6))
            }
            val instance = handler.sdkInstance
            try {
                instance.logger.log(message = DeInitialisationLog(handler, 7))
                // Every handler is cleared by the same instance id; if one throws, the handlers
                // after it in this list are skipped.
                val instanceId = instance.instanceMeta.instanceId
                CoreInstanceProvider.clearInstance(instanceId)
                StorageHandler.removeInstance(instanceId)
                AuthenticationHandler.removeInstance(instanceId)
                ComponentHandler.removeInstance(instanceId)
                ProviderHandler.removeInstance(instanceId)
                RepositoryHandler.removeInstance(instanceId)
                SessionHandler.removeInstance(instanceId)
            } catch (e: Throwable) {
                instance.logger.log(1, e, message = DeInitialisationLog(handler, 8))
            }
            val current = handler.sdkInstance
            try {
                // Holding the manager's lock keeps the default-instance check and the map removal
                // together with respect to other code that takes the same lock.
                synchronized(SdkInstanceManager.lock) {
                    GlobalLogger.print(message = InstanceManagerLog(0))
                    val instanceMeta = current.instanceMeta
                    // The default is cleared only when it is the instance being removed.
                    if (SdkInstanceManager.defaultInstance === current) {
                        SdkInstanceManager.defaultInstance = null
                    }
                    SdkInstanceManager.instances.remove(instanceMeta.instanceId)
                    GlobalLogger.print(message = InstanceManagerLog(1))
                }
            } catch (e: Throwable) {
                GlobalLogger.print(1, e, message = InstanceManagerLog(2))
            }
            Unit
        }

        // String kinds have no side effects and only return text; some cast the argument to read a
        // single field, which throws if the type is wrong.
        2 -> "Core_EnvironmentHandler setupEnvironment() : Current Environment: ${
            (argument as SdkInstance).initConfig.environment().currentEnvironment
        }"
        3 -> "Core_EnvironmentHandler setupEnvironment() : Saved Environment: $argument"
        4 -> "Core_StateNotifier notifyObservers() : Notifying observers - $argument"
        5 -> "TriggerEvaluator_2.3.1_CampaignHandler onEventPerformed() : processing event $argument"
        6 -> "TriggerEvaluator_2.3.1_CampaignHandler updateCampaignsForEvaluation() : path built $argument"
        7 -> "TriggerEvaluator_2.3.1_CampaignModuleCache addCacheForCampaignPath() : ${(argument as CampaignPathInfo).campaignId}"
        8 -> "TriggerEvaluator_2.3.1_CampaignModuleCache removeCampaignFromCache() : $argument"
        9 -> "TriggerEvaluator_2.3.1_CampaignPathManager doesPathExistForCampaign() : triggerPoint = $argument"
        10 -> {
            // The Ref is read when the action runs, so the text shows whatever path it holds then,
            // not at construction.
            val pathRef = argument as Ref.ObjectRef<*>
            "TriggerEvaluator_2.3.1_CampaignPathManager buildSecondaryTriggeredPath() : path built ${pathRef.element}"
        }

        11 -> "TriggerEvaluator_2.3.1_ModuleCacheManager notifyTriggerEvaluationFailed() : module = $receiver, campaignIds = $argument"

        12 -> "TriggerEvaluator_2.3.1_ModuleCacheManager addCacheForCampaignPath() : ${(argument as CampaignPathInfo).campaignId}"
        13 -> {
            // The map is built from the scroll position's current nearest range and the content,
            // and the provider receives the state, the content and that map.
            val content = (receiver as StateValue<*>).value as ListContent
            val state = argument as ListState
            val range = state.scrollPosition.nearestRange.value
            val keyIndexMap = RangeKeyIndexMap(range, content)
            ListItemProvider(state, content, keyIndexMap)
        }

        // contentToString prints the array elements, such as [a, b], rather than the array's
        // identity.
        14 -> "Core_CoreUtility verifyClassOnPath() : One of the ${(argument as Array<String>).contentToString()} not found."

        15 -> {
            // The callback's result is dropped and this kind returns Unit.
            val callback = receiver as (CallbackData) -> Unit
            callback.invoke(argument as CallbackData)
            Unit
        }

        16 -> RegistryHolder(
            receiver as StateRegistry,
            emptyMap(),
            argument as StateEntry,
        )
        17 -> "Core_SdkTrackingStateNotifier notifyObservers() : Notifying observers - $argument"
        18 -> "Core_StateNotifier onSessionChanged() : session - $argument"
        19 -> "Core_StateNotifier onUserIdentityUpdated() : current: $receiver, previous:$argument"
        20 -> "Core_StateNotifier onUserUniqueIdSet() : $argument"
        21 -> "Core_StateNotifier notifyObservers() : Notifying observers - $argument"
        22 -> {
            val content = (receiver as StateValue<*>).value as GridContent
            val state = argument as GridState
            val range = state.scrollPosition.nearestRange.value
            val keyIndexMap = RangeKeyIndexMap(range, content)
            GridItemProvider(state, content, keyIndexMap)
        }

        23 -> {
            val holder = receiver as CountHolder
            val callback = argument as PendingCallback
            // The callback runs only if the counter reads exactly zero at invoke time; otherwise
            // nothing happens and nothing is retried here.
            if ((holder.count as AtomicCount).get() == 0) {
                callback.invoke()
            }
            Unit
        }

        24 -> {
            val set = receiver as ElementSet
            val tracker = argument as ChangeTracker
            val elements = set.elements
            val metadata = set.metadata
            // Each metadata long covers 8 slots; a byte below 0x80 marks a filled slot.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // A group is skipped only when every byte has its high bit set and its low bit
                    // clear; any other byte means the group may hold filled slots, so it is
                    // scanned.
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For any group before the last, i minus lastIndex is negative, its
                        // inverse is non-negative and the shift yields 0, so count is 8. For the
                        // last group the inverse is -1 and the shift yields 1, so count is 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            if ((slot and 0xffL) < 128L) {
                                // Slot j of group i maps to element index i times 8 plus j; for
                                // example, group 2, slot 3 is elements[19].
                                tracker.recordChange(elements[(i shl 3) + j])
                            }
                            // Shifting by one byte brings the next slot's marker into the low
                            // byte, so slots are read from the lowest byte up.
                            slot = slot shr 8
                        }
                        // Only the last group has a count below 8, so the scan ends after it.
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            Unit
        }

        25 -> "Core_SessionHandler onActivityStart() : Will try to process traffic information ${(argument as ActivityData).trafficSource}"
        26 -> "Core_SessionHandler onEventTracked() : Will update last interaction time if required. Datapoint: ${(argument as TrackedEvent).dataPoint}"
        27 -> "Core_AuthenticationHandler onAuthenticationFailure() : data: $argument"
        28 -> "Core_AuthenticationHandler invalidateToken() : $argument"
        else -> "TriggerEvaluator_2.3.1_TriggerEvaluatorRepository saveCampaignForModule() : pathInfo = $argument"
    }
}
