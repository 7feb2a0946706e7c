/*
 * Stores click records as rows of the ULINK_DATA_POINTS table and sends one record at a time to
 * the click-tracking endpoint. insertClickMeta writes the campaign info, timestamp, debug meta and
 * meta columns. getAllClickMeta reads up to 100 rows back and decodes their JSON columns into
 * ClickMetaData. sendClickTracking takes one such record, adds the app id, device ids and SDK
 * version, and posts it. deleteClickMeta and clearClickMeta remove one row or all rows. Database
 * errors are caught and logged and replaced by a sentinel result, so callers must check return
 * values rather than expect exceptions.
 */
package click.tracking

import android.content.ContentValues
import android.database.Cursor
import contract.PROJECTION_CLICK_META
import app.model3.CoreComponents as SdkInstance
import database.QueryParams
import device.getDeviceModule
import app.link.BrileBexClickMeta
import exception.NetworkException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.encodeToJsonElement
import app.sdk.core.Logger
import model.SdkVersionInfo
import network.ResponseFailure
import app.serialization.SerializableGroup
import remote.NetworkHandler
import repository.CoreContext
import status.isEnabled
import brilebex.ClickInfo
import brilebex.ClickMetaData
import brilebex.DebugMeta
import brilebex.LinkMeta
import app.brilebex.PayloadRequest
import brilebex.TrackPayload
import app.brilebex.BrileBexClickTrackMetaData
import utils.getApiManager
import core.utils.DateTimeUtils.getBaseUriBuilder
import utils.getCoreRepository
import utils.getOsType
import core.utils.DateTimeUtils.getRequestBuilder
import utils.jsonInstance
import java.util.ArrayList

/**
 * The database methods log through coreContext.sdkInstance. getAllClickMeta's first log line and
 * sendClickTracking's enabled check and config lookup use the constructor's sdkInstance instead,
 * so the two instances may differ.
 */
internal class ClickMetaRepository(
    private val networkHandler: NetworkHandler,
    private val coreContext: CoreContext,
    private val sdkInstance: SdkInstance
) {

    /**
     * Returns the row id given by databaseManager.insert, or -1L if any step throws. The _id
     * column is not set here, so its value comes from the table or database layer.
     */
    fun insertClickMeta(brileBexClickMeta: BrileBexClickMeta): Long {
        val repositorySdkInstance = coreContext.sdkInstance
        try {
            repositorySdkInstance.logger.log { "insertClickMeta() : Will try to insert brileBexClickMeta for datapoint: $brileBexClickMeta" }
            val dbAdapter = coreContext.dataAccessor.dbAdapter
            val contentValues = ContentValues()
            contentValues.put("campaign_info", brileBexClickMeta.campaignInfo)
            contentValues.put("event_timestamp", brileBexClickMeta.clickTimestamp)
            contentValues.put("debug_meta", brileBexClickMeta.debugMeta)
            contentValues.put("meta", brileBexClickMeta.meta)
            return dbAdapter.databaseManager.insert("ULINK_DATA_POINTS", contentValues)
        } catch (t: Throwable) {
            repositorySdkInstance.logger.log(1, t) { "insertClickMeta() : Failed to insert the click meta." }
            return -1L
        }
    }

    /**
     * Passing a null where clause deletes every row in the table. Failures are only logged and
     * nothing is returned, so a caller cannot tell whether the clear succeeded.
     */
    fun clearClickMeta() {
        val repositorySdkInstance = coreContext.sdkInstance
        try {
            repositorySdkInstance.logger.log { "clearClickMeta() : Will try to clear the click meta." }
            try {
                repositorySdkInstance.logger.log { "clearClickMeta() : Deleting all click meta records." }
                coreContext.dataAccessor.dbAdapter.databaseManager.delete("ULINK_DATA_POINTS", null)
            } catch (t: Throwable) {
                repositorySdkInstance.logger.log(1, t) { "clearClickMeta() : Failed to delete the click meta records." }
            }
        } catch (t: Throwable) {
            repositorySdkInstance.logger.log(1, t) { "clearClickMeta() : Failed to clear the click meta." }
        }
    }

    /**
     * Deletes the row whose _id equals id, passing the id as a bound argument; for example, id 7
     * gives whereArgs ["7"]. Returns the count from SQLiteDatabase.delete, which is 0 when no row
     * matched, or -1 when the delete or the setup before it throws.
     */
    fun deleteClickMeta(id: Int): Int {
        val repositorySdkInstance = coreContext.sdkInstance
        var deletedCount = -1
        try {
            repositorySdkInstance.logger.log { "deleteClickMeta() : Will try to delete the ClickMeta record" }
            val dbAdapter = coreContext.dataAccessor.dbAdapter
            val whereArgs = arrayOf(id.toString())
            val databaseManager = dbAdapter.databaseManager
            try {
                deletedCount = databaseManager.databaseHelper.writableDatabase
                    .delete("ULINK_DATA_POINTS", "_id = ?", whereArgs)
            } catch (t: Throwable) {
                // This inner failure is logged through the static Logger rather than the instance
                // logger, and deletedCount keeps its initial -1.
                Logger.print(1, t) { "delete() : Failed to delete the record." }
            }
        } catch (t: Throwable) {
            repositorySdkInstance.logger.log(1, t) { "deleteClickMeta() : Failed to delete the ClickMeta record." }
        }
        return deletedCount
    }

    /**
     * Returns at most 100 records, oldest event_timestamp first, so a caller that wants every row
     * must delete the sent rows and call again. Returns an empty list when the table is empty or
     * the query fails.
     */
    fun getAllClickMeta(): ArrayList<ClickMetaData> {
        sdkInstance.logger.log { "${javaClass.simpleName} getAllClickMeta() : " }
        var brileBexClickMeta: List<BrileBexClickMeta> = emptyList()
        val repositorySdkInstance = coreContext.sdkInstance
        var cursor: Cursor? = null
        try {
            repositorySdkInstance.logger.log { "getAllClickMeta() : Fetching the click meta records." }
            val dbAdapter = coreContext.dataAccessor.dbAdapter
            cursor = dbAdapter.query(
                "ULINK_DATA_POINTS",
                QueryParams(PROJECTION_CLICK_META, null, orderBy = "event_timestamp ASC", limit = 100)
            )
            if (cursor != null && cursor.count != 0) {
                brileBexClickMeta = buildList {
                    while (cursor.moveToNext()) {
                        // The column indexes 0 to 4 depend on PROJECTION_CLICK_META listing the
                        // id, campaign info, timestamp, debug meta and meta columns in that order.
                        val id = cursor.getInt(0)
                        val campaignInfo = cursor.getString(1)
                        val clickTimestamp = cursor.getLong(2)
                        val debugMeta = cursor.getString(3)
                        val meta = cursor.getString(4)
                        // The constructor takes the timestamp before the campaign info, which is
                        // not the order the columns are read in.
                        add(BrileBexClickMeta(id, clickTimestamp, campaignInfo, debugMeta, meta))
                    }
                }
            } else {
                repositorySdkInstance.logger.log { "getAllClickMeta() : No click meta records found." }
            }
        } catch (t: Throwable) {
            repositorySdkInstance.logger.log(1, t) { "getAllClickMeta() : Failed to fetch the click meta records." }
        } finally {
            // Closes the cursor on both success and failure. The query result is copied into the
            // list before this point.
            cursor?.close()
        }

        // This mapping runs outside the try block, so a malformed JSON string in meta or
        // debug_meta throws to the caller instead of being logged. A blank debug_meta becomes
        // null, but meta is always decoded.
        return ArrayList(brileBexClickMeta
            .map { uLinkEntity ->
                ClickMetaData(
                    id = uLinkEntity.id,
                    campaignInfo = uLinkEntity.campaignInfo,
                    clickTimestamp = uLinkEntity.clickTimestamp,
                    debugMeta = if (uLinkEntity.debugMeta.isNotBlank()) {
                        jsonInstance.decodeFromString<DebugMeta>(uLinkEntity.debugMeta)
                    } else null,
                    meta = jsonInstance.decodeFromString<LinkMeta>(uLinkEntity.meta)
                )
            }
        )
    }

    /**
     * Throws NetworkException only when the SDK is disabled. In every other case it returns the
     * server response or a ResponseFailure.
     */
    @Throws(NetworkException::class)
    fun sendClickTracking(brileBexClickMeta: ClickMetaData, info: SdkVersionInfo): SerializableGroup {
        sdkInstance.logger.log { "${javaClass.simpleName} sendClickTracking() : brileBexClickMeta: $brileBexClickMeta" }
        if (!sdkInstance.isEnabled()) {
            throw NetworkException("Account/SDK disabled.")
        }
        val appDetails = sdkInstance.initConfig
        val coreContext = coreContext

        val apiManager = getApiManager(coreContext.context, coreContext.sdkInstance)

        val gaid = getDeviceModule(coreContext.context, coreContext.sdkInstance).device.getGaid()

        val deviceId = getCoreRepository(coreContext.context, coreContext.sdkInstance).devicePrefs.getDeviceId()

        // A blank uniqueId is sent as null. The OS type and the SDK version code are sent as
        // strings.
        val clickTrackMetaData = BrileBexClickTrackMetaData(
            appId = appDetails.appId,
            requestId = brileBexClickMeta.meta.requestId,
            uniqueId = if (appDetails.appConfig.uniqueId.isNotBlank()) appDetails.appConfig.uniqueId else null,
            osType = getOsType().toString(),
            sdkVersion = info.sdkVersionCode.toString(),
            advertisingId = gaid,
            deviceUniqueId = deviceId
        )
        val debugMeta = brileBexClickMeta.debugMeta
        // Debug meta is encoded back into a JSON element only when the record has it, so records
        // without debug meta send null.
        val trackPayload = TrackPayload(
            meta = clickTrackMetaData,
            clickInfo = ClickInfo(
                campaignInfo = brileBexClickMeta.campaignInfo,
                clickTimestamp = brileBexClickMeta.clickTimestamp
            ),
            debugMeta = if (debugMeta != null) jsonInstance.encodeToJsonElement<DebugMeta?>(debugMeta) else null
        )
        // The record's meta requestId is sent twice: once in the payload metadata and once as the
        // MOE-REQUEST-ID header.
        val payloadRequest = PayloadRequest(
            baseRequest = apiManager,
            headers = mapOf("MOE-REQUEST-ID" to brileBexClickMeta.meta.requestId),
            payload = trackPayload
        )

        networkHandler.sdkInstance.logger.log { "${networkHandler.javaClass.simpleName} trackClick() : " }
        val apiService = networkHandler.apiService
        val apiSdkInstance = apiService.sdkInstance
        val response: SerializableGroup = try {
            apiSdkInstance.logger.log { "trackClick() : Will send the click tracking request." }
            // The endpoint is the SDK's base URI plus the encoded path v1/sdk/track/click.
            val uri = getBaseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v1/sdk/track/click")
                .build()
            val requestBuilder = getRequestBuilder(uri, apiSdkInstance, payloadRequest.baseRequest, false)
            // The body is the whole TrackPayload encoded with the shared jsonInstance. The custom
            // headers are added after the builder's own headers.
            requestBuilder.requestBody = jsonInstance.encodeToJsonElement<TrackPayload>(payloadRequest.payload)
            requestBuilder.headers.putAll(payloadRequest.headers)
            CoreContext(requestBuilder.build(), apiSdkInstance).execute()
        } catch (t: Throwable) {
            // Covers failures while building the URI, encoding the body or executing the request,
            // so the caller gets a failure object instead of an exception.
            apiSdkInstance.logger.log(1, t) { "trackClick() : Failed to send the click tracking request." }
            // Failure response returned when the request could not be sent.
            ResponseFailure(-100, "", emptyMap(), null)
        }
        return response
    }
}
