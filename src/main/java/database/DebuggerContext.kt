/*
 * Converts the SDK's records to and from database rows. Each xValues method turns a model into
 * ContentValues keyed by column name. Each xFromCursor method rebuilds a model from the cursor's
 * current row by fixed column position. The readers therefore depend on the query returning
 * columns in the order they expect, and on the caller having already moved the cursor onto a row.
 * Most text payloads are also handed to SdkUtils with the context and sdkInstance.
 * campaignPayloadFromCursor parses stored JSON through jsonToBundle before giving it to
 * InAppModuleHandler.
 */
package database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import app.color.KeyValue
import app.model3.CoreComponents
import app.sdk.core.Logger
import app.storage.SdkUtils
import app.ui.model.Campaign
import attributes.AttributeLevel
import inapp.InAppPayload
import inbox.Attribute
import com.google.android.gms.common.api.Batch
import inbox.CrashLog
import inbox.DeviceAttribute
import inbox.LogEntry
import modules.InAppModuleHandler
import org.json.JSONException
import org.json.JSONObject
import userdata.UserAttribute

/**
 * Holds only the context and SDK instance that the conversions pass on to SdkUtils and Logger.
 * With no other state, its methods can be called in any order.
 */
class DebuggerContext(val context: Context, val sdkInstance: CoreComponents) {
    /**
     * Positions 0 to 3 must hold id, batch data, retry count and retry reason.
     */
    fun batchFromCursor(cursor: Cursor): Batch {
        val id = cursor.getLong(0)
        val batchData = cursor.getString(1)
        SdkUtils.encryptAndStoreBytes(context, batchData , sdkInstance)
        val retryCount = cursor.getInt(2)
        // A null retry_reason becomes "[]", so Batch never receives a null reason.
        val retryReason = cursor.getString(3) ?: "[]"
        return Batch(id, batchData, retryReason, retryCount)

    }

    fun batchValues(batch: Batch): ContentValues {
        val values = ContentValues()
        // An id of -1 means the batch has no id, and _id is then left out of the values. Any other
        // id, including 0, is written.
        if (batch.id != -1L) values.put("_id", batch.id)
        val data = batch.batchData
        SdkUtils.encryptAndStoreData(context,data,sdkInstance)
        values.put("batch_data", data)
        values.put("retry_count", batch.retryCount)
        values.put("retry_reason", batch.retryReason)
        return values
    }

    /**
     * Position 0 is skipped. Positions 1 to 5 hold name, value, last tracked time, data type and
     * attribute level.
     */
    fun attributeFromCursor(cursor: Cursor): Attribute {
        val name = cursor.getString(1)
        val attribute_value = cursor.getString(2)
        SdkUtils.encryptAndStoreBytes(context, attribute_value, sdkInstance)
        val lastTrackedTime = cursor.getLong(3)
        val dataType = cursor.getString(4)
        val attributeLevel = cursor.getString(5)
        // valueOf throws IllegalArgumentException for text that is not an exact constant name, and
        // a null column also throws. Nothing here catches either.
        val attributeLevelEnum = AttributeLevel.valueOf(attributeLevel)
        return Attribute(name, attribute_value, lastTrackedTime, dataType, attributeLevelEnum)
    }

    fun attributeValues(attribute: Attribute): ContentValues {
        val values = ContentValues()
        values.put("name", attribute.name)
        val attr_value = attribute.value
        SdkUtils.encryptAndStoreData(context,attr_value,sdkInstance)
        values.put("value", attr_value)
        values.put("last_tracked_time", attribute.lastTrackedTime)
        values.put("datatype", attribute.dataType)
        // The level is stored as its constant name, which attributeFromCursor passes back to
        // valueOf. Renaming a constant therefore stops older rows from being read.
        values.put("attribute_level", attribute.attributeLevel.name)
        return values
    }

    /**
     * Only the name and value columns are written, with no id.
     */
    fun userAttributeValues(userAttributeEntity: UserAttribute): ContentValues {
        val values = ContentValues()

        values.put("attribute_name", userAttributeEntity.name)
        val attributeValue = userAttributeEntity.value
        SdkUtils.encryptAndStoreData(context,attributeValue,sdkInstance)

        values.put("attribute_value", attributeValue)

        return values
    }

    fun userAttributeFromCursor(cursor: Cursor): UserAttribute{
        val attributeName = cursor.getString(1)
        val attributeValue = cursor.getString(2)
        SdkUtils.encryptAndStoreBytes(context,attributeValue,sdkInstance)
        return UserAttribute(attributeName,attributeValue)
    }

    /**
     * Writes five columns. sync_status is read back with getInt at position 5.
     */
    fun deviceAttributeValues(deviceAttributeEntity: DeviceAttribute): ContentValues {
        val values = ContentValues()
        values.put("name", deviceAttributeEntity.name)
        val value = deviceAttributeEntity.value
        SdkUtils.encryptAndStoreData(context,value,sdkInstance)
        values.put("value", value)
        values.put("tracked_time", deviceAttributeEntity.trackedTime)
        values.put("datatype", deviceAttributeEntity.dataType)
        values.put("sync_status", deviceAttributeEntity.syncStatus)
        return values
    }

    /**
     * Columns are read in the order 1, 2, 4, 3, 5, but by fixed position, so only the query's
     * column order matters. The constructor takes sync status, tracked time, name, value and data
     * type in that order.
     */
    fun deviceAttributeFromCursor(cursor: Cursor): DeviceAttribute {
        val nam = cursor.getString(1)
        val value = cursor.getString(2)
        SdkUtils.encryptAndStoreBytes(context,value,sdkInstance)
        val dataType = cursor.getString(4)
        val trackedTime = cursor.getLong(3)
        val syncStatus = cursor.getInt(5)
        return DeviceAttribute(syncStatus, trackedTime, nam, value, dataType)
    }

    fun logValues(logEntry: LogEntry): ContentValues {
        val values = ContentValues()
        // Uses the same -1 rule as batchValues: _id is written only for a real id.
        if (logEntry.id != -1L) values.put("_id", logEntry.id)
        values.put("gtime", logEntry.time)
        val details = logEntry.details
        SdkUtils.encryptAndStoreData(context,details,sdkInstance)
        values.put("details", details)
        return values
    }

    /**
     * Reads id, time and details from positions 0 to 2, the three fields that logValues writes.
     */
    fun logFromCursor(cursor: Cursor): LogEntry {
        val id = cursor.getLong(0)
        val gTime = cursor.getLong(1)
        var details = cursor.getString(2)
        SdkUtils.encryptAndStoreBytes(context,details,sdkInstance)
        return LogEntry(id, gTime, details)
    }

    fun crashValues(crashEntry: CrashLog): ContentValues {
        val values = ContentValues()
        // The id is compared with the Int -1 because crashFromCursor reads it with getInt.
        if (crashEntry.id != -1) values.put("_id", crashEntry.id)
        values.put("trace", crashEntry.trace)
        values.put("crash_time", crashEntry.crashTime)
        values.put("crash_id", crashEntry.crashId)
        return values
    }

    /**
     * The constructor takes crash time, trace, crash id and id, an order that differs from the
     * column positions 0 to 3 read here.
     */
    fun crashFromCursor(cursor: Cursor): CrashLog {
        val id = cursor.getInt(0)
        val trace = cursor.getString(1)
        val crashTime = cursor.getLong(2)
        val crashId = cursor.getString(3)
        return CrashLog(crashTime, trace, crashId, id)
    }

    /**
     * Builds a row from plain arguments rather than a model. No id is written.
     */
    fun campaignValues(
        campaignId: String,
        notificationId: String,
        ttl: Long,
        sentTime: Long
    ): ContentValues{
        val values = ContentValues()
        values.put("campaign_id",campaignId)
        values.put("ttl",ttl)
        values.put("notification_id",notificationId)
        values.put("sent_time",sentTime)
        return values
    }

    fun campaignRecordValues(campaign: Campaign): ContentValues {
        val values = ContentValues()

            if (campaign.id != -1L) {
                values.put("_id", campaign.id)
            }

            val campaignPayload = campaign.payload
            SdkUtils.encryptAndStoreData(context,campaignPayload,sdkInstance)
            values.put("campaign_payload", campaignPayload)
            values.put("expiry_time", campaign.expiryTime)
            values.put("campaign_id", campaign.campaignId)

        return values
    }


    /**
     * Any Throwable raised while reading the row is logged through sdkInstance.storage and becomes
     * a null result, so callers must handle null.
     */
    fun campaignFromCursor(cursor: Cursor): Campaign? {
        return try {
            val id = cursor.getLong(0)
            val campaignId = cursor.getString(1)
            // ttl at position 3 is read before the payload at position 2. Only the position
            // matters, so the reading order has no effect.
            val ttl = cursor.getLong(3)
            val campaignPayload = cursor.getString(2)
            SdkUtils.encryptAndStoreBytes(context,campaignPayload,sdkInstance)
            Campaign(campaignId, campaignPayload, id, ttl)
        } catch (throwable: Throwable) {
            Logger.log(
                sdkInstance.storage, 1, throwable, null,
                messagePrimary = {
                    "error while creating campaign model from cursor"
                }
            )
            null
        }
    }

    /**
     * Both casts throw if the key or value is null or not a String, and nothing here catches that.
     */
    fun keyValueValues(keyValue: KeyValue): ContentValues {
        val values = ContentValues()
        if(keyValue.id != -1L) values.put("_id", keyValue.id)
        values.put("key", keyValue.key as String)
        val value = keyValue.value as String
        SdkUtils.encryptAndStoreData(context,value,sdkInstance)
        values.put("value", value)
        values.put("timestamp", keyValue.timestamp)
        return values
    }

    /**
     * Reads id, key, value and timestamp from positions 0 to 3. The constructor takes key, value,
     * id and timestamp.
     */
    fun keyValueFromCursor(cursor: Cursor): KeyValue {
        val id = cursor.getLong(0)
        val gId = cursor.getString(1)
        var gValue = cursor.getString(2)
        SdkUtils.encryptAndStoreBytes(context,gValue,sdkInstance)
        val ts = cursor.getLong(3)
        return KeyValue(gId, gValue, id, ts)
    }


    /**
     * Finds the payload column by name rather than position, so any query that selects
     * campaign_payload works. A query without that column yields null.
     */
    fun campaignPayloadFromCursor(cursor: Cursor): InAppPayload? {
        return try {
            val index = cursor.getColumnIndex("campaign_payload")
            if (index != -1) {
                val inAppData = cursor.getString(index)
                SdkUtils.encryptAndStoreBytes(context,inAppData,sdkInstance)
                // Invalid JSON makes JSONObject throw a JSONException, which the catch below turns
                // into null. Arrays and JSON nulls are dropped by jsonToBundle before
                // bundleToPayload sees the Bundle.
                val bundle = jsonToBundle(JSONObject(inAppData))
                InAppModuleHandler(sdkInstance, 7)
                    .bundleToPayload(bundle)
            } else null
        } catch (e: Exception) {
            Logger.print(
                1, e,
                message = {
                    "error while getting campaign payload from cursor."
                }
            )
            null
        }
    }

    /**
     * Copies scalar values and nested objects. JSONArray and JSONObject.NULL values reach the else
     * branch and are skipped.
     */
    fun jsonToBundle(json: JSONObject): Bundle {
        // Fills one Bundle per object level. For {"a":1,"b":{"c":"x"}} the result holds Int a = 1
        // and a nested Bundle b with String c = "x".
        val bundle = Bundle()
        // A JSONException raised part way through is logged, and the keys already copied are kept.
        // The caller then gets a partial Bundle instead of an exception.
        try {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json[key]

                // Parsed JSON text gives Integer, Long or Double numbers. The Float branch
                // therefore matches only Floats that were put into the object directly.
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Long -> bundle.putLong(key, value)
                    // nested objects are converted and stored as nested bundles
                    is JSONObject -> bundle.putBundle(key, jsonToBundle(value))
                    else -> continue
                }
            }
        }catch (e:JSONException){
            Logger.print(
                1,e,
                message = {
                    "error on converting cursor to bundle on jsonToBundle"
                }
            )
        }
        // An empty JSON object yields an empty Bundle.
        return bundle
    }
}
