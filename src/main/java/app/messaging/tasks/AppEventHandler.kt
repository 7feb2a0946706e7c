/*
 * Routes SDK state, app lifecycle and message events to work chosen by kind. Kind 0 drives the
 * module handler sync and the SDK storage start and stop, while any other kind drives the campaign
 * repository and the in-app controller. Each handler logs first, then branches on the event's
 * ordinal or on a mapped branch number. When the event's immediate flag is false the work runs
 * inline; when it is true the same work is wrapped in a DeferredTask, InAppTask or SessionTask and
 * handed to getRemoteConfig2(), or is sent as a named Job. State removed by clearInstance is keyed
 * by the SDK config's instanceId.
 */
package app.messaging.tasks

import android.content.Context
import app.campaign2.SessionTask
import app.campaign2.MeasurementTask
import app.campaign2.SessionChangeProcessor
import click.tracking.ClickMetaRepository
import app.core2.NoWhenBranchException
import app.listeners.ActionStateData
import app.inapp.triggerpaths.ActionDispatcher
import app.inapp2.InAppStateMessageSupplier
import app.inapp2.InAppSyncTask
import app.inapp2.InAppTask
import app.inapp2.LifecycleMappings
import app.inapp3.CampaignRepositoryProvider
import app.inapp3.ControllerEventMessage
import app.inapp3.ControllerMessage
import app.inapp3.InAppManager
import app.listeners.EventData
import app.inapp3.ControllerLogSupplier
import app.model3.CoreComponents
import app.modules.ModuleProvider
import app.more.IndexedTask
import app.sdk.core.ContextRunnable
import app.sdk.core.Logger
import app.storage.StorageHandler
import app.task.Job
import app.ui.PlacementBlock
import hub.SdkEventObserver
import hub.SdkState
import hub.StateChangeEvent
import io.SdkBridge
import state.AppLifecycleState
import state.StateObserver

/**
 * Reacts to SDK and lifecycle events; [kind] selects which set of handlers runs.
 */
class AppEventHandler(
    val context: Context,
    val sdkInstance: CoreComponents,
    val kind: Int,
) : StateObserver, SdkEventObserver {

    /**
     * For kind 0 there is no catch, so a failed cast of data.event to SdkState propagates to the
     * caller; other kinds catch any Throwable and only log it. Ordinals without a branch are
     * ignored.
     */
    override fun onSdkEvent(data: ActionStateData) {
        when (kind) {
            0 -> {
                val immediate = data.immediate
                Logger.log(sdkInstance.getStorage(), 0, null, null, HandlerAction(this, 0), 7)
                when ((data.event as SdkState).ordinal) {
                    1, 2 -> {
                        // When immediate is false the sync runs inline; when it is true
                        // DeferredTask kind 0 is executed, and its run() calls the same sync.
                        if (!immediate) {
                            ModuleProvider.getHandler(context, sdkInstance).sync()
                        } else {
                            sdkInstance.getRemoteConfig2().execute(DeferredTask(this, 0))
                        }
                    }
                    // Ordinal 5 drops this instance's storage and click-meta entries, either
                    // inline or through DeferredTask kind 1, which calls clearInstance.
                    5 -> {
                        if (!immediate) {
                            clearInstance(this)
                        } else {
                            sdkInstance.getRemoteConfig2().execute(DeferredTask(this, 1))
                        }
                    }
                }
            }
            else -> {
                try {
                    Logger.log(sdkInstance.getStorage(), 0, null, null, IndexedTask(8, this, data), 7)
                    // Ordinal 4 clears in-app data and ordinal 5 resets session state; each helper
                    // reads data.immediate itself to choose inline or deferred work.
                    when ((data.event as SdkState).ordinal) {
                        4 -> handleFetchEvent(data)
                        5 -> handleSdkEvent(data)
                    }
                } catch (e: Throwable) {
                    Logger.log(sdkInstance.getStorage(), 1, e, null, InAppStateMessageSupplier(this, 0), 4)
                }
            }
        }
    }

    /**
     * For kind 0, lifecycle ordinal 0 starts the SDK storage and ordinal 1 stops it. Any other
     * ordinal throws NoWhenBranchException, and this branch does not catch it. Other kinds catch
     * and log any Throwable.
     */
    override fun onStateChange(data: ActionStateData) {
        val immediate = data.immediate
        when (kind) {
            0 -> {
                Logger.log(sdkInstance.getStorage(), 0, null, null, ActionDispatcher(17, this, data), 7)
                when ((data.event as AppLifecycleState).ordinal) {
                    0 -> {
                        if (!immediate) {
                            val storage: StorageHandler = SdkBridge.getSdkStorage(sdkInstance)
                            storage.start(context.applicationContext)
                        } else {
                            // DeferredTask kind 4 falls into its else branch, which calls
                            // storage.start, so the deferred path matches the inline one.
                            sdkInstance.getRemoteConfig2().execute(DeferredTask(this, 4))
                        }
                    }
                    1 -> {
                        if (!immediate) {
                            val storage: StorageHandler = SdkBridge.getSdkStorage(sdkInstance)
                            storage.stop(context.applicationContext)
                        } else {
                            // DeferredTask kind 3 calls storage.stop with the application context,
                            // as the inline branch does.
                            sdkInstance.getRemoteConfig2().execute(DeferredTask(this, 3))
                        }
                    }
                    else -> throw NoWhenBranchException()
                }
            }
            else -> {
                try {
                    Logger.log(sdkInstance.getStorage(), 0, null, null, IndexedTask(10, this, data), 7)
                    val state = data.event as AppLifecycleState
                    // Branch number taken from the enum switch table
                    when (LifecycleMappings.states[state.ordinal]) {
                        // Only mapped branch 1 acts. It syncs the repository, either inline or as
                        // InAppTask kind 1, and then submits a FETCH_IN_APP_META_TASK job whatever
                        // the immediate flag is.
                        1 -> {
                            if (!data.immediate) {
                                CampaignRepositoryProvider.getRepository(context, sdkInstance).syncData()
                            } else {
                                sdkInstance.getRemoteConfig2().execute(InAppTask(this, 1))
                            }

                            // The fetch job is logged and submitted through the controller's own
                            // sdkInstance, not through this handler's.
                            val controller = CampaignRepositoryProvider.getController(sdkInstance)
                            val controllerSdk = controller.sdkInstance
                            Logger.log(controllerSdk.getStorage(), 0, null, null, ControllerMessage(controller, 11), 7)
                            controllerSdk.getRemoteConfig2().submit(
                                Job("FETCH_IN_APP_META_TASK", true, ContextRunnable(context, controllerSdk, 6))
                            )
                        }
                    }
                } catch (e: Throwable) {
                    Logger.log(sdkInstance.getStorage(), 1, e, null, InAppStateMessageSupplier(this, 3), 4)
                }
            }
        }
    }

    /**
     * Reached from onSdkEvent ordinal 5 for non-zero kinds. Non-immediate events reset state
     * inline and return. Immediate events skip the inline reset and run a SessionTask instead.
     */
    fun handleSdkEvent(data: ActionStateData) {
        val sdk = sdkInstance
        Logger.log(sdk.getStorage(), 0, null, null, InAppStateMessageSupplier(this, 2), 7)
        if (!data.immediate) {
            val flag = (data.data as EventData).getFlag()
            // The flag is compared with true, so a null or false flag skips InAppManager.reset and
            // only resetState runs.
            if (flag == true) {
                InAppManager.reset()
            }
            CampaignRepositoryProvider.resetState(sdk.sdkConfig.instanceId)
            return
        }
        sdk.getRemoteConfig2().execute(SessionTask(21, data, this))
    }

    /**
     * Reached from onSdkEvent ordinal 4. The inline path clears repository data before it resets
     * the controller. If clearData throws, the controller reset is skipped and the error is
     * logged, not rethrown.
     */
    fun handleFetchEvent(data: ActionStateData) {
        val ctx = context
        val sdk = sdkInstance
        Logger.log(sdk.getStorage(), 0, null, null, InAppStateMessageSupplier(this, 1), 7)
        if (!data.immediate) {
            try {
                CampaignRepositoryProvider.getRepository(ctx, sdk).clearData()
                CampaignRepositoryProvider.getController(sdk).reset(ctx)
                return
            } catch (e: Throwable) {
                Logger.log(sdk.getStorage(), 1, e, null, ControllerLogSupplier(this, 1), 4)
                return
            }
        }
        // Immediate events hand the whole step to InAppTask kind 0.
        sdk.getRemoteConfig2().execute(InAppTask(this, 0))
    }

    /**
     * Unlike onSdkEvent and onStateChange, neither branch here catches exceptions, so a failed
     * cast or lookup propagates to the caller.
     */
    fun handleMessageEvent(event: StateChangeEvent) {
        val sdk = sdkInstance
        val ctx = context
        val immediate = event.immediate
        when (kind) {
            0 -> {
                Logger.log(sdk.getStorage(), 0, null, null, ActionDispatcher(16, this, event), 7)
                // Branch number taken from the enum switch table
                when (EventMappings.types[event.type.ordinal]) {
                    1 -> {
                        if (!immediate) {
                            ModuleProvider.getHandler(ctx, sdk).sync()
                        } else {
                            sdk.getRemoteConfig2().execute(DeferredTask(this, 2))
                        }
                    }
                }
            }
            else -> {
                Logger.log(sdk.getStorage(), 0, null, null, IndexedTask(9, this, event), 7)
                // Other kinds branch on the raw ordinal. Ordinal 0 initializes the controller, 1
                // syncs in-app metadata, 5 processes a session change, and 6 to 8 forward a sync
                // event; any other ordinal is ignored.
                when (event.type.ordinal) {
                    0 -> {
                        if (!immediate) {
                            CampaignRepositoryProvider.getController(sdk).initialize(ctx)
                        } else {
                            sdk.getRemoteConfig2().execute(InAppTask(this, 2))
                        }
                    }
                    1 -> {
                        val controller = CampaignRepositoryProvider.getController(sdk)
                        val controllerSdk = controller.sdkInstance
                        Logger.log(controllerSdk.getStorage(), 0, null, null, ControllerEventMessage(controller, event, 0), 7)
                        // For isForced, a missing key gives false and a Boolean is used as it is.
                        // Any other type, for example the String "true", throws
                        // ClassCastException.
                        val value = (event.data as EventData).attributes["isForced"]
                        val isForced: Boolean = when (value) {
                            null -> false
                            is Boolean -> value
                            else -> throw ClassCastException("isForced" + " is not of type Boolean")
                        }
                        // A forced request is only logged; no metadata sync is started on that
                        // path.
                        if (isForced) {
                            Logger.log(controllerSdk.getStorage(), 0, null, null, ControllerMessage(controller, 15), 7)
                        } else {
                            if (!immediate) {
                                controller.syncMeta(ctx, PlacementBlock.IMMEDIATE, null)
                            } else {
                                // The deferred variant submits a SYNC_IN_APP_META_TASK job through
                                // the controller's sdkInstance.
                                controllerSdk.getRemoteConfig2().submit(Job("SYNC_IN_APP_META_TASK", false, MeasurementTask(controller, ctx, false, 12)))
                            }
                        }
                    }
                    5 -> {
                        if (!immediate) {
                            SessionChangeProcessor(9).process(ctx, sdk, event)
                        } else {
                            // Deferred session handling goes through enqueue as a
                            // HANDLE_SESSION_CHANGE_TASK job, not through the execute or submit
                            // used elsewhere.
                            sdkInstance.getRemoteConfig2().enqueue(Job("HANDLE_SESSION_CHANGE_TASK", false, InAppSyncTask(this, event, 1)))
                        }
                    }
                    6, 7, 8 -> {
                        if (!immediate) {
                            CampaignRepositoryProvider.getController(sdk).onSyncEvent(ctx, event)
                        } else {
                            // This uses the same SYNC_IN_APP_META_TASK name as the ordinal 1 path,
                            // but the job carries InAppSyncTask kind 0 with the event.
                            val job = Job("SYNC_IN_APP_META_TASK", false, InAppSyncTask(this, event, 0))
                            sdk.getRemoteConfig2().submit(job)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun clearInstance(handler: AppEventHandler) {
            val sdk = handler.sdkInstance
            try {
                val logger = sdk.getStorage()
                val instanceId = sdk.sdkConfig.instanceId
                Logger.log(logger, 0, null, null, HandlerAction(handler, 1), 7)
                StorageHandler.instances.remove(instanceId)
                ClickMetaRepository.instances.remove(instanceId)
                return
            } catch (e: Throwable) {
                Logger.log(sdk.getStorage(), 1, e, null, HandlerAction(handler, 2), 4)
                return
            }
        }
    }
}
