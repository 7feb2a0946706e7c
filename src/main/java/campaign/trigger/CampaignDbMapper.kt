/*
 * Converts campaign, trigger, event request, log and batch records into ContentValues for database
 * writes, and rebuilds them from cursors by fixed column index. The read methods' indexes line up
 * with the order in which the matching write method puts its columns. Campaign meta, trigger path,
 * last primary event, request payload and batch data pass through SdkUtils helpers before they are
 * stored or parsed. Campaign state and the last primary event are kept as JSON strings, and
 * missing keys fall back to defaults when read. The remaining methods save the storage encryption
 * status and type per SDK instance, and delete databases and preferences when the encryption mode
 * changes.
 */
package campaign.trigger

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.database.DbHelper
import app.encryption.DataEncryptionType
import app.encryption.EncryptionStatus
import app.entity.Campaign
import entity.StatModel
import core.utils.JsonConfig
import app.model3.CoreComponents
import app.model3.Event
import app.inapp.test.BatchPayload
import app.inapp.test.BatchData
import app.record.EventRecord
import app.storage.SdkStorage
import app.storage.SdkUtils
import campaign.TriggerCampaignEntity
import campaign.event.ActionType
import campaign2.CampaignState
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

internal class CampaignDbMapper(val context: Context, val sdkInstance: CoreComponents) {
    fun campaignToContentValues(entity: Campaign): ContentValues {
        val contentValues = ContentValues()
        // An id of -1 is not written, so the values then carry no _id column.
        entity.id.takeIf { it != -1L }?.let { contentValues.put("_id", it) }
        contentValues.put("campaign_id", entity.campaignId)
        contentValues.put("type", entity.type)
        contentValues.put("status", entity.status)
        val state = entity.state
        // Campaign state is stored as one JSON string with show_count, last_show_time and
        // is_clicked; readCampaign and stateToContentValues use the same three keys.
        contentValues.put("state", JSONObject().put("show_count", state.showCount).put("last_show_time", state.lastShowTime).put("is_clicked", state.isClicked).toString())
        contentValues.put("priority", entity.priority)
        contentValues.put("last_updated_time", entity.lastUpdatedTime)
        contentValues.put("template_type", entity.templateType)
        contentValues.put("deletion_time", entity.deletionTime)
        contentValues.put("last_received_time", entity.lastReceivedTime)
        val encryptedCampaign = entity.campaignMeta
        SdkUtils.encryptAndStoreData(context, encryptedCampaign, sdkInstance)
        contentValues.put("campaign_meta", encryptedCampaign)
        return contentValues
    }

    fun triggerToContentValues(triggerCampaignEntity: TriggerCampaignEntity): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("campaign_id", triggerCampaignEntity.campaignId)
        contentValues.put("module", triggerCampaignEntity.campaignModule.name)
        val campaignPath = triggerCampaignEntity.campaignPath.toString()
        SdkUtils.encryptAndStoreData(context, campaignPath, sdkInstance)
        contentValues.put("trigger_campaign_path", campaignPath)
        contentValues.put("primary_event_time", triggerCampaignEntity.primaryEventTime)
        contentValues.put("campaign_expiry_time", triggerCampaignEntity.campaignExpiryTime)
        contentValues.put("time_for_secondary_event", triggerCampaignEntity.allowedDurationForSecondaryCondition)
        val enrichedEvent = triggerCampaignEntity.lastPerformedPrimaryEvent
        // A missing primary event is stored as "{}", which readTriggerCampaign turns back into a
        // null event because that JSON has no enrichedEventName key. The attributes are copied by
        // re-parsing their string form into a new JSONObject.
        val encryptedEnrichedEvent =
            if (enrichedEvent == null) JSONObject().toString() else JSONObject().put("enrichedEventName", enrichedEvent.name).put("enrichedEventAttribute", JSONObject(enrichedEvent.attributes.toString())).toString()
        SdkUtils.encryptAndStoreData(context, encryptedEnrichedEvent, sdkInstance)
        contentValues.put("last_primary_event", encryptedEnrichedEvent)
        return contentValues
    }

    fun eventRequestToContentValues(eventRequest: StatModel): ContentValues {
        val contentValues = ContentValues()
        eventRequest.id.takeIf { it != -1L }?.let { contentValues.put("_id", it) }
        contentValues.put("timestamp", eventRequest.timestamp)
        contentValues.put("request_id", eventRequest.requestId)
        val encryptedPayload = eventRequest.payload.toString()
        SdkUtils.encryptAndStoreData(context, encryptedPayload, sdkInstance)
        contentValues.put("payload", encryptedPayload)
        contentValues.put("version", eventRequest.version)
        return contentValues
    }

    fun logToContentValues(log: EventRecord): ContentValues {
        sdkInstance.logger.log { "VALUES : $log" }
        val contentValues = ContentValues()
        contentValues.put("gtime", log.time)
        contentValues.put("details", log.details)
        contentValues.put("campaign_id", log.campaignId)
        return contentValues
    }

    fun batchToContentValues(batchData: BatchData): ContentValues {
        sdkInstance.logger.log { "BatchData: $batchData" }
        val contentValues = ContentValues()
        // The payload is serialized with JsonConfig.second, and toBatchData decodes with the same
        // config, so both sides see the same field names.
        val data = (JsonConfig.second.encodeToJsonElement(BatchPayload.serializer(), batchData.payload) as JsonObject).toString()
        SdkUtils.encryptAndStoreData(context, data, sdkInstance)
        contentValues.put("batch_data", data)
        contentValues.put("bid", batchData.requestId)
        return contentValues
    }

    fun readTriggerCampaign(cursor: Cursor): TriggerCampaignEntity {
        val campaignId = cursor.getString(1)
        // The module was written with its enum name, so valueOf restores it; a stored name that
        // matches no ActionType constant throws IllegalArgumentException.
        val campaignModule = ActionType.valueOf(cursor.getString(2))
        val campaignPathData = cursor.getString(3)
        SdkUtils.encryptAndStoreBytes(context, campaignPathData, sdkInstance)
        val campaignPath = JSONObject(campaignPathData)
        val primaryEventTime = cursor.getLong(4)
        // Column 6 holds time_for_secondary_event and column 5 holds campaign_expiry_time,
        // matching the write order, although they are read here in the reverse sequence.
        val allowedDurationForSecondaryCondition = cursor.getLong(6)
        val campaignExpiryTime = cursor.getLong(5)
        val lastPrimaryEventData = cursor.getString(7)
        SdkUtils.encryptAndStoreBytes(context, lastPrimaryEventData, sdkInstance)
        val eventJson = JSONObject(lastPrimaryEventData)
        var enrichedEvent: Event? = null
        // The double negation reduces to has, so an event is built only when the stored JSON names
        // one; a missing attribute object becomes an empty JSONObject.
        if (!eventJson.has("enrichedEventName").not()) {
            val eventName = eventJson.getString("enrichedEventName")
            val dataPoints = eventJson.optJSONObject("enrichedEventAttribute") ?: JSONObject()
            enrichedEvent = Event(dataPoints, eventName)
        }
        return TriggerCampaignEntity(campaignId, campaignModule, campaignPath, primaryEventTime, campaignExpiryTime, allowedDurationForSecondaryCondition, enrichedEvent)
    }

    fun readCampaign(cursor: Cursor): Campaign {
        val campaignMeta = cursor.getString(10)
        SdkUtils.encryptAndStoreBytes(context, campaignMeta, sdkInstance)
        // Indexes 0 to 10 follow the column order of campaignToContentValues, and a null
        // template_type becomes "". For example, a state of {"show_count":3} gives a CampaignState
        // with 3 shows, last show time 0 and not clicked, because optLong and optBoolean fill in
        // defaults.
        return Campaign(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(7) ?: "", JSONObject(cursor.getString(4)).let { state -> CampaignState(state.optLong("show_count", 0L), state.optLong("last_show_time", 0L), state.optBoolean("is_clicked", false)) }, cursor.getLong(5), cursor.getLong(6), cursor.getLong(8), cursor.getLong(9), campaignMeta)
    }

    /**
     * Reads only column 0 of the first row. It returns null when the cursor is null or empty, or
     * when that value is null.
     */
    fun readPayload(cursor: Cursor?): JsonObject? {
        if (null != cursor && cursor.moveToFirst()) {
            val campaignMeta = cursor.getString(0)
            if (null != campaignMeta) {
                sdkInstance.logger.log { "The campaign meta loaded from the DB is: $campaignMeta" }
                return JsonConfig.second.decodeFromString<JsonObject>(campaignMeta)
            }
        }
        return null
    }

    fun readEventRequest(cursor: Cursor): StatModel {
        val payload = cursor.getString(3)
        SdkUtils.encryptAndStoreBytes(context, payload, sdkInstance)
        // The payload is decoded with the default Json instance, not JsonConfig.second. A null
        // version column is read as 1.
        return StatModel(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), Json.decodeFromString(JsonObject.serializer(), payload), if (cursor.isNull(4)) 1 else cursor.getInt(4))
    }

    /**
     * Rows are read from the first to the last through readCampaign. A null or empty cursor gives
     * an empty list, and the cursor is left open.
     */
    fun readCampaigns(cursor: Cursor?): List<Campaign> {
        return if (cursor != null && cursor.moveToFirst()) {
            val campaigns = mutableListOf<Campaign>()
            do {
                campaigns.add(readCampaign(cursor))
            } while (cursor.moveToNext())
            campaigns
        } else {
            emptyList()
        }
    }

    fun toBatchData(cursor: Cursor): BatchData {
        sdkInstance.logger.log { "Reading batch data cursor: " }
        val batchId = cursor.getLong(0)
        val batchData = cursor.getString(1)
        SdkUtils.encryptAndStoreBytes(context, batchData, sdkInstance)
        // Decoding uses JsonConfig.second, the same config batchToContentValues used to encode, so
        // the field names match.
        val payload = JsonConfig.second.decodeFromString(BatchPayload.serializer(), batchData)
        val requestId = cursor.getString(2)
        return BatchData(batchId, payload, requestId)
    }

    /**
     * Both keys end with the instance id, so each SDK instance keeps its own entries. The status
     * is saved by ordinal, so reading it back depends on the EncryptionStatus constants keeping
     * their order.
     */
    fun saveEncryptionState(encryptionStatus: EncryptionStatus, currentEncryptionType: DataEncryptionType) {
        sdkInstance.logger.log { "Started saving the encryption state" }
        val instanceId = sdkInstance.sdkConfig.instanceId
        SdkStorage.getPreferenceStore(context).saveInt(encryptionStatus.ordinal, "is_storage_encryption_enabled" + instanceId)
        val instanceId1 = sdkInstance.sdkConfig.instanceId
        SdkStorage.getPreferenceStore(context).putString("core_moengage_pref_state" + instanceId1, currentEncryptionType.name)
    }

    /**
     * Uses its own context and sdkInstance parameters, which shadow the class properties.
     * Preferences are migrated to the non-encrypted type before the non-encrypted databases are
     * deleted, and the instance entry is removed from the shared preference store last.
     */
    fun markNonEncrypted(context: Context, sdkInstance: CoreComponents) {
        sdkInstance.logger.log { "Started marking the data as non encrypted" }
        val dbHelper = DbHelper(context, sdkInstance)
        sdkInstance.logger.log { "Migrating the preferences to non encrypted storage" }
        dbHelper.migratePreferences(DataEncryptionType.NON_ENCRYPTED)
        dbHelper.deleteDatabases(EncryptionStatus.NON_ENCRYPTED)
        val instanceId = sdkInstance.sdkConfig.instanceId
        SdkStorage.preferenceStore.removeInstance(instanceId)
        sdkInstance.logger.log { "Ended marking the data as non encrypted" }
    }

    /**
     * Removes the encrypted databases and this instance's preference-store entry first, then
     * deletes the encrypted shared preference file.
     */
    fun deleteEncryptedPrefs(context: Context, sdkInstance: CoreComponents, currentEncryptionType: DataEncryptionType) {
        sdkInstance.logger.log { "Deleting the data which is encrypted with the encryptionStatus $currentEncryptionType" }
        val dbHelper = DbHelper(context, sdkInstance)
        sdkInstance.logger.log { "Started deleting encrypted databases" }
        dbHelper.deleteDatabases(EncryptionStatus.ENCRYPTED)
        val instanceId = sdkInstance.sdkConfig.instanceId
        SdkStorage.preferenceStore.removeInstance(instanceId)
        sdkInstance.logger.log { "Deleted encrypted databases" }
        try {
            sdkInstance.logger.log { "Started deleting encrypted shared preferences" }
            // The inner catch logs any Throwable from deleteSharedPreferences at level 1, so a
            // failed file deletion does not stop the method. The outer catch covers anything
            // thrown by the logging around it.
            try {
                sdkInstance.logger.log { "Trying to delete the encrypted shared preference file" }
                val preferenceName = "pref_moe_encrypted"
                sdkInstance.logger.log { "Deleting shared preference file: $preferenceName" }
                context.deleteSharedPreferences(preferenceName)
            } catch (ex: Throwable) {
                sdkInstance.logger.log(1, ex) { "Exception deleting encrypted shared preferences in catch block" }
            }
            sdkInstance.logger.log { "Ended deleting encrypted shared preferences" }
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) { "Exception deleting encrypted shared preferences" }
        }
    }

    companion object {
        /**
         * Holds only the state column, with the same JSON keys that campaignToContentValues writes
         * and readCampaign parses.
         */
        fun stateToContentValues(state: CampaignState): ContentValues {
            val contentValues = ContentValues()
            val encryptedCampaignState = JSONObject().put("show_count", state.showCount).put("last_show_time", state.lastShowTime).put("is_clicked", state.isClicked).toString()
            contentValues.put("state", encryptedCampaignState)
            return contentValues
        }

        /**
         * Collects column 0 of every row into a set, so duplicate values appear once. A null or
         * empty cursor gives an empty set.
         */
        fun readStringSet(cursor: Cursor?): Set<String> {
            val campaignIds = mutableSetOf<String>()
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    campaignIds.add(cursor.getString(0))
                } while (cursor.moveToNext())
            }
            return campaignIds
        }
    }
}
