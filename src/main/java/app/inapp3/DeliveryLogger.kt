/*
 * Collects in-app campaign delivery and evaluation stats in memory and writes them out as one stat
 * record. The update methods map an EvaluationStatus to a stat string through the ServiceScreens
 * tables. They then go through recordCampaignStatus to addCampaignEvaluation, which appends a
 * timestamped event under lock, and most of them also report the stat through
 * trackTestInAppDeliveryFailure. Nothing leaves memory until persistCampaignStats runs, called
 * directly or through onLogout and clearState; it serializes the whole map to JSON, inserts it
 * into the local repository and clears it. While remote config disables the SDK, new events are
 * dropped and pending ones are discarded.
 */
package app.inapp3

import android.content.Context
import campaign2.CampaignContext
import sdk.inapp.ui.trackTestInAppDeliveryFailure
import campaign2.DisplayContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import payload.CampaignPayload
import entity.StatModel
import app.model3.CoreComponents
import stats.CampaignStats
import dalravik.InAppStatEvent
import session.EvaluationStatus
import utils.CommonUtils
import core.utils.DateTimeUtils
import core.utils.JsonConfig

class CampaignStateManager(
    val sdkInstance: CoreComponents
) {

    /**
     * Keyed by campaign id, then by stat value, to a list of events. Writes happen under lock, and
     * persistCampaignStats reads and clears it under the same lock.
     */
    val campaignStats = hashMapOf<String, CampaignStats>()
    val lock = Any()

    /** The instance whose stats these are, as the stats upload task (BackgroundTask kind 5) names it. */
    val logger: CoreComponents get() = sdkInstance

    /**
     * Called on every add and every persist, inside the lock, so each recorded event also writes
     * one log line.
     */
    fun isSdkEnabled(): Boolean {
        val result = sdkInstance.remoteConfig.isEnabled
        sdkInstance.logger.log {
            "InApp_9.9.1_DeliveryLogger isSdkEnabled() : $result."
        }
        return result
    }

    fun updateCampaignStatusList(
        campaignContextList: ArrayList<CampaignContext>,
        status: EvaluationStatus
    ) {
        sdkInstance.logger.log {
            "InApp_9.9.1_DeliveryLogger updateCampaignStatusList() : "
        }
        campaignContextList.forEach {
            sdkInstance.logger.log {
                "InApp_9.9.1_DeliveryLogger updateCampaignStatusList() : Adding stats for ${status.name}, ${it.data.campaignId}"
            }
            // The status is the same for every item, so an unknown status hits this plain return
            // at the first item and no campaign in the list is recorded.
            val statValue = ServiceScreens.evaluationStatusKeys[status] ?: run {
                sdkInstance.logger.log {
                    "InApp_9.9.1_DeliveryLogger updateCampaignStatusList() : Invalid EvaluationStatus."
                }
                return
            }

            // A missing display context skips only this campaign; the remaining campaigns are
            // still recorded.
            val displayContext = it.data.displayContext ?: run {
                sdkInstance.logger.log {
                    "InApp_9.9.1_DeliveryLogger updateCampaignStatusList() : Invalid data received."
                }
                return@forEach
            }

            // Unlike the single-campaign methods, the list path records stats without calling
            // trackTestInAppDeliveryFailure.
            recordCampaignStatus(this, displayContext, statValue)
        }
    }

    fun updateCampaignStatus(campaignPayload: CampaignPayload, statusCode: EvaluationStatus) {
        sdkInstance.logger.log {
            "InApp_9.9.1_DeliveryLogger updateCampaignStatus() : Adding stats for ${statusCode.name}, ${campaignPayload.campaignId}"
        }

        // Uses statusUpdateKeys, a different table from the one used by the list and display
        // paths. A status with no entry in it is neither recorded nor tracked.
        val statValue = ServiceScreens.statusUpdateKeys[statusCode] ?: return
        recordCampaignStatus(this, campaignPayload.displayContext, statValue)
        trackTestInAppDeliveryFailure(sdkInstance, statValue, campaignPayload.campaignId)
    }

    fun updateDisplayStatus(campaignContext: CampaignContext, status: EvaluationStatus) {
        val campaignPayload = campaignContext.data

        sdkInstance.logger.log {
            "InApp_9.9.1_DeliveryLogger updateDisplayStatus() : Adding stats for ${status.name}, ${campaignPayload.campaignId}"
        }

        // Uses displayStatusKeys. A missing key or a missing display context returns before
        // anything is recorded or tracked.
        val statValue = ServiceScreens.displayStatusKeys[status] ?: return
        val displayContext = campaignPayload.displayContext ?: return

        recordCampaignStatus(this, displayContext, statValue)
        trackTestInAppDeliveryFailure(sdkInstance, statValue, campaignPayload.campaignId)
    }

    /**
     * Both levels are created on demand. The first event for campaign c1 with value X makes {c1:
     * {X: [e1]}}. A second event with the same pair appends, giving [e1, e2], and a new value adds
     * a sibling list. Repeated identical events are all kept.
     */
    fun addCampaignEvaluation(
        displayContext: DisplayContext,
        statValue: String,
        timestamp: String,
        higherPriorityCampaignIds: List<String>
    ) {
        synchronized(lock) {
            // While the SDK is disabled the event is dropped, not held for later.
            if (!isSdkEnabled()) {
                return
            }

            if (campaignStats[displayContext.campaignId] == null) {
                campaignStats[displayContext.campaignId] = CampaignStats(
                    mutableMapOf(
                        statValue to arrayListOf(
                            InAppStatEvent(timestamp, higherPriorityCampaignIds)
                        )
                    )
                )
            } else {
                val campaignStat = campaignStats[displayContext.campaignId] ?: return
                if (campaignStat.evaluations[statValue] == null) {
                    campaignStat.evaluations[statValue] = arrayListOf(
                        InAppStatEvent(timestamp, higherPriorityCampaignIds)
                    )
                } else {
                    campaignStat.evaluations[statValue]?.add(InAppStatEvent(timestamp, higherPriorityCampaignIds))
                }
            }
        }
    }

    fun persistCampaignStats(context: Context) {
        try {
            synchronized(lock) {
            val isSdkEnabled = isSdkEnabled()
            // Disabled means pending events are thrown away without being written.
            if (!isSdkEnabled) {
                sdkInstance.logger.log {
                    "InApp_9.9.1_DeliveryLogger persistCampaignStats() : sdk disabled."
                }
                campaignStats.clear()
                return
            }

            // With an empty map, nothing is written and nothing is cleared.
            if (campaignStats.isNotEmpty()) {
                val serializer = MapSerializer(
                    String.serializer(),
                    CampaignStats.serializer()
                )

                // The whole map becomes one JSON object keyed by campaign id, so a single
                // StatModel carries the stats of every campaign gathered since the last persist.
                val campaignPayload =
                    JsonConfig.second.encodeToJsonElement(serializer, campaignStats) as JsonObject

                sdkInstance.logger.log {
                    "InApp_9.9.1_DeliveryLogger persistCampaignStats() : $campaignPayload."
                }

                val shouldPushEvent = campaignPayload.isNotEmpty()

                if (shouldPushEvent) {
                    ComponentRegistry.getLocalRepository(context, sdkInstance).insertStats(
                        StatModel(
                            -1L,
                            System.currentTimeMillis(),
                            CommonUtils.generateRequestId(),
                            campaignPayload,
                            2
                        )
                    )
                }
                // Cleared only after the insert returns. If encoding or the insert throws, the
                // catch logs it and the events stay in the map, to be written along with newer
                // ones on the next persist.
                campaignStats.clear()
            }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "InApp_9.9.1_DeliveryLogger persistCampaignStats() : "
            }
        }
    }

    /** On logout the stats gathered so far are written, while they are still the user's. */
    fun onLogout(context: Context) = persistCampaignStats(context)

    /** The stats gathered so far are written (when campaigns were triggered with the user not on the app). */
    fun clearState(context: Context) = persistCampaignStats(context)

    fun updateStatForCampaign(campaignPayload: CampaignPayload, statValue: String) {
        sdkInstance.logger.log {
            "InApp_9.9.1_DeliveryLogger updateStatForCampaign() : Campaign-id: ${campaignPayload.campaignId}, reason: $statValue"
        }
        recordCampaignStatus(this, campaignPayload.displayContext, statValue)
        trackTestInAppDeliveryFailure(sdkInstance, statValue, campaignPayload.campaignId)
    }

    companion object {

        /**
         * The default timestamp is taken at call time, and this path always passes an empty
         * higher-priority list.
         */
        @JvmStatic
        fun recordCampaignStatus(
            stateManager: CampaignStateManager,
            displayContext: DisplayContext,
            statValue: String,
            timeStamp: String = DateTimeUtils.currentTimeString()
        ) {
            stateManager.addCampaignEvaluation(displayContext, statValue, timeStamp, emptyList())
        }

        @JvmStatic
        fun recordDisplayedCampaign(
            stateManager: CampaignStateManager,
            campaign: CampaignContext,
            statValue: String
        ) {
            // The timestamp is taken before logging and before the display context check. A
            // campaign without a display context is neither recorded nor tracked.
            val timeStamp = DateTimeUtils.currentTimeString()
            val instance = stateManager.sdkInstance
            instance.logger.log {
                "InApp_9.9.1_DeliveryLogger recordDisplayedCampaignStatus() : Campaign-id: ${campaign.data.campaignId}, reason: $statValue"
            }

            val campaignPayload = campaign.data

            val displayContext = campaignPayload.displayContext ?: return
            recordCampaignStatus(stateManager, displayContext, statValue, timeStamp)
            trackTestInAppDeliveryFailure(instance, statValue, campaignPayload.campaignId)
        }
    }
}
