// Stands in for the MoEngage in-app SDK's local repository of one instance (its published packages
// were refused here): the stored campaigns, stats and test data points in the in-app database
// (accessor.DataAccessor), written and read through the campaign mapper, and the instance's
// global display state. The stand-ins keep no session, so a request's session payload is empty.
package app.interactions

import android.content.Context
import android.database.Cursor
import accessor.DataAccessor
import app.entity.Campaign
import app.inapp.test.BatchData
import app.model3.CoreComponents
import app.record.EventRecord
import app.serialization2.BaseRequest
import campaign.trigger.CampaignDbMapper
import entity.StatModel
import kotlinx.serialization.json.JsonObject
import query.QueryParams
import shared.NetworkHandler
import util.CoreUtils

class InteractionsDao(val context: Context, val sdkInstance: CoreComponents) {
    val dataAccessor = DataAccessor(context, sdkInstance)

    /** The store under the repository, as the HTML-assets clean-up (BackgroundTask) names it. */
    val source: DataAccessor get() = dataAccessor
    internal val marshallingHelper = CampaignDbMapper(context, sdkInstance)

    fun getBaseRequest(): BaseRequest = CoreUtils.getBaseRequest(context, sdkInstance)

    fun getSessionTracker() = SessionTracker()

    // Nothing is cached in memory by the stand-in.
    fun clearCachedData() {}

    fun insertTestDataPoint(dataPoint: EventRecord): Long =
        dataAccessor.dbAdapter.databaseManager.insert("TEST_INAPP_DATAPOINTS", marshallingHelper.logToContentValues(dataPoint))

    fun getTestDataPoints(): List<EventRecord> = read("TEST_INAPP_DATAPOINTS", null) { cursor ->
        EventRecord(
            cursor.getString(cursor.getColumnIndexOrThrow("campaign_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("details")),
            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            cursor.getLong(cursor.getColumnIndexOrThrow("gtime")),
        )
    }

    /** -1 when a point could not be deleted, else the number deleted. */
    fun deleteTestDataPoints(dataPoints: List<EventRecord>): Long {
        var deleted = 0L
        for (dataPoint in dataPoints) {
            val count = dataAccessor.dbAdapter.databaseManager.delete(
                "TEST_INAPP_DATAPOINTS", NetworkHandler(14, "_id = ?", arrayOf(dataPoint.id.toString())),
            )
            if (count < 0) return -1L
            deleted += count
        }
        return deleted
    }

    fun getTestBatches(): List<BatchData> = read("TEST_INAPP_BATCH_DATA", null) { marshallingHelper.toBatchData(it) }

    /** The stored meta JSON of the campaign, or null when it is not stored. */
    fun getCampaign(campaignId: String): JsonObject? =
        dataAccessor.dbAdapter.query("INAPP_V3", QueryParams(arrayOf("campaign_meta"), NetworkHandler(14, "campaign_id = ? ", arrayOf(campaignId))))
            .use { marshallingHelper.readPayload(it) }

    fun deleteAllTestInAppEvents() {
        dataAccessor.dbAdapter.databaseManager.delete("TEST_INAPP_DATAPOINTS", null)
        dataAccessor.dbAdapter.databaseManager.delete("TEST_INAPP_BATCH_DATA", null)
    }

    fun getStats(): List<StatModel> = read("INAPP_STATS", null) { marshallingHelper.readEventRequest(it) }

    fun getStoredCampaigns(): Map<String, Campaign> =
        read("INAPP_V3", null) { marshallingHelper.readCampaign(it) }.associateBy { it.campaignId }

    fun updateCampaign(campaign: Campaign): Int = dataAccessor.dbAdapter.databaseManager.databaseHelper.writableDatabase
        .update("INAPP_V3", marshallingHelper.campaignToContentValues(campaign), "campaign_id = ? ", arrayOf(campaign.campaignId))

    fun deleteCampaign(campaignId: String): Int =
        dataAccessor.dbAdapter.databaseManager.delete("INAPP_V3", NetworkHandler(14, "campaign_id = ? ", arrayOf(campaignId)))

    /** The delay between two in-apps that the last sync stored (seconds), and the time now. */
    fun getGlobalState() = GlobalState(
        context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE).getLong("in_app_global_delay", 0L),
        CoreUtils.currentSeconds(),
    )

    private fun <T> read(table: String, where: NetworkHandler?, row: (Cursor) -> T): List<T> =
        dataAccessor.dbAdapter.query(table, QueryParams(null, where)).use { cursor ->
            val rows = ArrayList<T>()
            while (cursor.moveToNext()) rows.add(row(cursor))
            rows
        }

    class SessionTracker {
        fun getSessionPayload(): JsonObject = JsonObject(emptyMap())
    }

    class GlobalState(val globalDelay: Long, val currentTime: Long) {
        override fun toString(): String = "GlobalState(globalDelay=$globalDelay, currentTime=$currentTime)"
    }
}
