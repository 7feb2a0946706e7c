/*
 * Moves test in-app events from the campaign controller into local storage, groups them into
 * batches and sends those batches, doing nothing once a session has started. syncCampaigns first
 * runs syncCampaignData, which copies controller events into stored data points and turns each set
 * of pending points into one stored batch. It then runs sendPendingEvents, which sends stored
 * batches and deletes each one in order. Both steps hold the same lock, so they never interleave
 * across threads, and lastShownCampaign, the campaign used in the last batch, lets the batching
 * loop stop once no points remain and the campaign is unchanged.
 */
package app.inapp.test

import android.content.Context
import app.data.model.AppState
import app.inapp3.ComponentRegistry
import app.inapp3.InAppUtils
import app.model3.CoreComponents
import model.Failure
import core.lifecycle.LifecycleManager
import kotlinx.serialization.json.JsonObject
import app.record.EventRecord
import errors.NetworkException
import on.InAppEventData
import core.utils.DateTimeUtils
import utils.DateUtils
import core.utils.JsonConfig
import utils.CommonUtils

class InAppSyncManager(private val sdkInstance: CoreComponents) {
    /**
     * Guards both the batching and the sending step, so a second sync waits until the first has
     * finished with the repository.
     */
    private val lock = Any()

    //to prevent duplicate data sync for same campaign
    @JvmField internal var lastShownCampaign: JsonObject? = null

    /**
     * Stores pending test in-app data as batches and sends them,
     * unless a session has already started.
     */
    /** The test in-app event sync job's run (TEST_IN_APP_EVENT_SYNC_TASK): the sync below. */
    fun start(context: Context) = syncCampaigns(context)

    fun syncCampaigns(context: Context) {
        try {
            sdkInstance.logger.log { "InAppSyncManager syncCampaigns(): " }
            // Checked once at the start: while a session runs, neither batching nor sending
            // happens, and stored points and batches stay for a later run.
            if (ComponentRegistry.getSessionHandler(sdkInstance).sessionStarted) {
                sdkInstance.logger.log { "InAppSyncManager syncCampaigns(): session started, sync skipped" }
                return
            }

            // Batching runs before sending, so events collected up to this call are in the batches
            // sent right after.
            syncCampaignData(context)

            sendPendingEvents(context)

        } catch (t: Throwable) {
            // Failures outside the inner catches, such as in the session check, are only logged,
            // so the caller never sees an exception.
            sdkInstance.logger.log(1, t) { "InAppSyncManager syncCampaigns(): " }
        }

    }

    private fun syncCampaignData(context: Context) {
        synchronized(lock) {
            try {
                // Returns before the controller's events are touched, so on unsupported devices
                // those events stay in memory.
                if (InAppUtils.isInAppSupported(context, sdkInstance).not()) return

                sdkInstance.logger.log { "InAppSyncManager syncCampaignData(): " }

                val localRepository = ComponentRegistry.getLocalRepository(context, sdkInstance)

                // Without stored test meta there is no campaign id to batch under, so nothing is
                // moved or stored.
                val testMeta = localRepository.getTestInAppMeta() ?: run {
                    sdkInstance.logger.log { "InAppSyncManager syncCampaignData(): no test in-app meta" }
                    return
                }

                //move events stored in controller to local repository.
                saveTestInAppEvents(context)

                // Each pass turns all currently stored points into one batch. Example: 3 stored
                // points give one batch of 3 and are deleted; the next pass finds 0 points and
                // returns, because the campaign now equals lastShownCampaign.
                while (true) {

                    val dataPoints = localRepository.localDataSource.getTestDataPoints()

                    // The campaign is read again on each pass, so a change between passes is seen
                    // by shouldSync.
                    val campaign = ComponentRegistry.getLocalRepository(
                        context,
                        sdkInstance
                    ).localDataSource.getCampaign(testMeta.campaignId)

                    // Leaving only when there are no points and the campaign is null or already
                    // synced is what ends the loop; with no points but a new campaign, a batch
                    // with an empty event list is still built.
                    if (dataPoints.isEmpty() && !shouldSync(campaign)) {
                        sdkInstance.logger.log { "InAppSyncManager syncCampaignData(): nothing to sync" }
                        return
                    } else if (dataPoints.isEmpty()) {
                        sdkInstance.logger.log { "InAppSyncManager syncCampaignData(): syncing campaign without events" }
                    }

                    // Each stored point's data string is decoded back into InAppEventData; a point
                    // that fails to decode throws, ending the whole pass in the catch below.
                    val batchEvents = BatchPayload(
                        testMeta.campaignId,
                        testMeta.campaignAttributes,
                        dataPoints.map { event ->
                            JsonConfig.second.decodeFromString(InAppEventData.serializer(), event.data)
                        },
                        campaign
                    )
                    // Set before the insert, so even if storing fails this campaign counts as
                    // synced at the next shouldSync check.
                    lastShownCampaign = campaign
                    sdkInstance.logger.log { "InAppSyncManager syncCampaignData(): storing batch" }
                    val batchId = localRepository.insertTestBatch(
                        BatchData(-1L, batchEvents, CommonUtils.generateRequestId())
                    )

                    // A return of -1 from insertTestBatch means the batch was not stored;
                    // returning here keeps the points so a later run batches them.
                    if (batchId == -1L) {
                        sdkInstance.logger.log(1) { "InAppSyncManager syncCampaignData(): batch not stored" }
                        return
                    }

                    // Only the points put in this batch are deleted, so points inserted after
                    // getTestDataPoints wait for the next pass; a -1 result stops the loop, since
                    // another pass would batch the same points again.
                    val deleteStatus = localRepository.localDataSource.deleteTestDataPoints(dataPoints)
                    if (deleteStatus == -1L) {
                        sdkInstance.logger.log(1) { "InAppSyncManager syncCampaignData(): data points not deleted" }
                        return
                    }
                }
            } catch (t: Throwable) {
                // Errors are only logged; points not yet deleted stay for the next sync.
                sdkInstance.logger.log(1, t) { "InAppSyncManager syncCampaignData(): " }
            }
        }
    }

    /**
     * Sends stored batches one at a time and deletes each only after a successful send. The outer
     * loop fetches again after each full round, so batches stored during sending also go out; it
     * ends only on an empty store, a Failure or an exception.
     */
    private fun sendPendingEvents(context: Context) {
        synchronized(lock) {
            try {
                if (InAppUtils.isInAppSupported(context, sdkInstance).not()) return

                sdkInstance.logger.log { "InAppSyncManager sendPendingEvents(): " }

                val localRepository = ComponentRegistry.getLocalRepository(context, sdkInstance)

                while (true) {
                    val batches = localRepository.localDataSource.getTestBatches()

                    if (batches.isEmpty()) {
                        sdkInstance.logger.log { "InAppSyncManager sendPendingEvents(): no pending batches" }
                        return
                    }

                    for (batch in batches) {
                        sdkInstance.logger.log { "InAppSyncManager sendPendingEvents(): sending $batch" }
                        // Each request carries the batch's own timestamp and payload, plus the
                        // foreground or background state and the time at send time, not at batch
                        // time.
                        val status = localRepository.sendTestEvents(
                            context,
                            batch.timestamp,
                            batch.batchPayload,
                            AppState(
                                if (LifecycleManager.isAppForeground) "foreground" else "background",
                                DateTimeUtils.currentTimeString()
                            )
                        )

                        // Stopping at the first failure leaves this batch and all later ones
                        // stored, so the next sync retries them in the same order.
                        if (status is Failure) {
                            sdkInstance.logger.log(1) { "InAppSyncManager sendPendingEvents(): sending failed" }
                            return
                        }

                        // Deleting right after each success keeps a batch from being sent twice
                        // when a later send in this round fails.
                        localRepository.deleteTestBatch(batch)
                    }
                }
            } catch (t: Throwable) {
                // A NetworkException is logged without its stack trace; in either case unsent
                // batches stay stored.
                if (t is NetworkException) {
                    sdkInstance.logger.log(1) { "InAppSyncManager sendPendingEvents(): network unavailable" }
                } else {
                    sdkInstance.logger.log(1, t) { "InAppSyncManager sendPendingEvents(): " }
                }
            }
        }
    }

    /**
     * Moves the events held by the campaign controller into stored data points tagged with the
     * test campaign id; it runs inside syncCampaignData's lock.
     */
    private fun saveTestInAppEvents(context: Context) {
        try {
            sdkInstance.logger.log { "InAppSyncManager saveTestInAppEvents(): " }
            val campaignController = ComponentRegistry.getCampaignController(sdkInstance)
            val events = campaignController.testInAppEvents
            // Without test meta on the controller, its events stay in the list and are not
            // dropped.
            val campaignId = campaignController.testInAppMeta?.campaignId ?: return
            val localRepository = ComponentRegistry.getLocalRepository(context, sdkInstance)
            // Snapshots the controller list and removes only the copied events before storing, so
            // events added during the copy are kept for the next save.
            events.toList().also {
                it.forEach { copied -> events.remove(copied) }
                it.forEach { eventData ->
                    // Timestamps are parsed as UTC, so a missing "Z" suffix is appended
                    val timestamp = eventData.timestamp.run {
                        // Example: a timestamp already ending in "Z" is used as is, and one ending
                        // in a digit gets "Z" appended; the parsed Date's time becomes the
                        // record's epoch milliseconds.
                        if (this.endsWith("Z", ignoreCase = false)) {
                            this
                        } else {
                            "${this}Z"
                        }
                    }.let { DateUtils.parseIsoDate(it) }.time
                    // The event is stored as JSON object text, which syncCampaignData later
                    // decodes with the same serializer and JsonConfig.second.
                    localRepository.insertTestDataPoint(
                        EventRecord(
                            campaignId,
                            (JsonConfig.second.encodeToJsonElement(InAppEventData.serializer(), eventData) as JsonObject).toString(),
                            -1L,
                            timestamp
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InAppSyncManager saveTestInAppEvents(): " }
        }
    }

    /**
     * Decides whether a campaign with no pending points is still worth a batch. Example: null
     * gives false, any campaign before the first batch gives true, and after that a campaign gives
     * true only if its JSON content differs, since JsonObject equality compares contents.
     */
    private fun shouldSync(campaign: JsonObject?): Boolean {
        // Read once into a local, so every check below sees the same value.
        val lastCampaign = lastShownCampaign
        sdkInstance.logger.log { "InAppSyncManager shouldSync(): $campaign" }
        if (campaign == null) return false
        if (lastCampaign == null) {
            sdkInstance.logger.log { "InAppSyncManager shouldSync(): no campaign synced yet" }
            return true
        }

        // Returns true when the campaign differs from the last synced campaign.
        return campaign != lastCampaign
    }
}
