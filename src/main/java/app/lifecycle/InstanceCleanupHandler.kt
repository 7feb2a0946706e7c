/*
 * Listens for SDK state changes and, on DISABLE only, drops the objects cached for this instance's
 * instanceId. The kind decides what is cleared: 0 clears the in-app repository, 1 clears the three
 * FCM caches, and any other value clears the push executors and can also shut down the data store
 * executor. Cleanup runs inline unless isAsync is set, in which case it is passed to
 * instance.deviceInfo.execute. Each branch and each cleanup method catches Throwable and logs it
 * at level 1, so no failure reaches the caller that dispatches the state.
 */
package app.lifecycle

import android.content.Context
import app.datastore.DataStoreExt
import app.events.EventData
import app.fcm.FcmInstanceCache
import app.listeners.ActionStateData
import app.model3.CoreComponents
import app.push.PushExecutors
import hub.SdkState
import hub.SdkStateListener
import app.sdk.core.Logger
import trigger.InAppRepositoryProvider

class InstanceCleanupHandler(
    val instance: CoreComponents,
    val kind: Int,
) : SdkStateListener {

    /**
     * This overload always selects kind 1, the FCM cache cleanup.
     */
    constructor(context: Context, instance: CoreComponents) : this(instance, 1)

    /**
     * Function to be called when SDK state changes
     * @param actionState: [ActionStateData] state object that contains sdk state
     */
    override fun onStateChanged(actionState: ActionStateData) {
        when (kind) {
            0 -> try {
                instance.logger.log {
                    "onSdkStateChange() : "
                }

                // If the event is not an SdkState, the cast throws and the catch below logs it. No
                // cleanup happens in that case.
                val sdkState = actionState.event as SdkState
                when (sdkState) {
                    SdkState.DISABLE -> {
                        // Runs on the task handler when requested, otherwise inline.
                        if (!actionState.isAsync) clearRepositories() else instance.deviceInfo.execute {
                            clearRepositories()
                        }
                    }

                    else -> {}
                }
            } catch (e: Throwable) {
                // The same catch covers exceptions thrown by inline cleanup. With isAsync set, it
                // covers only the handoff to execute.
                instance.logger.log(1, e) {
                    "onSdkStateChange() : "
                }
            }

            1 -> try {
                instance.logger.log {
                    "onSdkStateChange() : "
                }

                val sdkState = actionState.event as SdkState
                when (sdkState) {
                    SdkState.DISABLE -> {
                        if (!actionState.isAsync) clearFcmCaches() else instance.deviceInfo.execute {
                            clearFcmCaches()
                        }
                    }

                    else -> {}
                }
            } catch (e: Throwable) {
                instance.logger.log(1, e) {
                    "onSdkStateChange() : "
                }
            }

            else -> try {
                instance.logger.log {
                    "onSdkStateChange() : Received from \"Broadcaster\" is called"
                }

                val sdkState = actionState.event as SdkState
                when (sdkState) {
                    SdkState.DISABLE -> {
                        if (!actionState.isAsync) clearAllData(actionState) else instance.deviceInfo.execute {
                            clearAllData(actionState)
                        }
                    }

                    else -> {}
                }
            } catch (e: Throwable) {
                instance.logger.log(1, e) {
                    "onSdkStateChange() : "
                }
            }
        }
    }

    fun clearRepositories() {
        try {
            instance.logger.log {
                "clearDataInDisableMode() : "
            }

            InAppRepositoryProvider.repositories.remove(instance.sdkConfig.instanceId)
        } catch (e: Throwable) {
            instance.logger.log(1, e) {
                "clearDataInDisableMode() : "
            }
        }
    }

    /**
     * Function to be invoked on SDK disable state to clear all the threads related to current instance
     */
    fun clearAllData(actionState: ActionStateData) {
        try {
            instance.logger.log {
                "clearDataInDisableMode() : Will shut down threads of ${instance.sdkConfig.instanceId}"
            }

            // A data object that is not EventData throws here. The outer catch then skips the
            // executor removals below as well. Any result other than true skips the shutdown.
            if ((actionState.data as EventData).shouldShutdown() == true) {
                // This inner try keeps a failure during shutdown from stopping the push executor
                // removals that follow.
                try {
                    Logger.print {
                        "shutDownExecutor() : "
                    }
                    val executor = DataStoreExt.executor
                    // The isShutdown check avoids a second shutdown of an executor that is already
                    // stopped.
                    if (executor != null && !executor.isShutdown) {
                        DataStoreExt.executor?.shutdownNow()
                    }
                } catch (e: Throwable) {
                    Logger.print(1, e) {
                        "shutDownExecutor() : "
                    }
                }
            }

            // Both executor entries are keyed by instanceId, so other SDK instances keep theirs.
            PushExecutors.mainExecutor.remove(instance.sdkConfig.instanceId)
            PushExecutors.backgroundExecutor.remove(instance.sdkConfig.instanceId)
        } catch (e: Throwable) {
            instance.logger.log(1, e) {
                "clearDataInDisableMode() : "
            }
        }
    }

    fun clearFcmCaches() {
        try {
            instance.logger.log {
                "clearDataInDisableMode() : "
            }

            // The removals run in order. If one of them throws, the remaining caches keep their
            // entries and only the log records the failure.
            FcmInstanceCache.repositoryCache.remove(instance.sdkConfig.instanceId)
            FcmInstanceCache.listenerCache.remove(instance.sdkConfig.instanceId)
            FcmInstanceCache.handlerCache.remove(instance.sdkConfig.instanceId)
        } catch (e: Throwable) {
            instance.logger.log(1, e) {
                "clearDataInDisableMode() : "
            }
        }
    }
}
