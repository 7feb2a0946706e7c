/*
 * Keeps in-app campaign data in step between the local database, key-value preferences, the
 * in-memory campaign controller and the remote campaigns API. Each network method builds a URI
 * under v3/campaigns/inapp/ and sends a JSON body through InAppCache(...).execute(). It catches
 * any thrown error as an ErrorResponse with code -100, then maps the NetworkResponse to Success or
 * Failure. Local methods read and write INAPP_V3, INAPP_STATS and the test tables through the
 * DAO's database manager, mostly returning -1, null or an empty value instead of throwing.
 * loadCampaigns rebuilds the in-memory lists from active rows, so it has to run after row changes;
 * clearData calls it last. Stats are queued by insertStats and drained by syncStats under a shared
 * lock.
 */
package inapp.repository

import accessor.DataAccessor
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import api.ApiManager
import cache.InAppCache
import campaign2.CampaignState
import campaign2.CampaignContext as InAppCampaign
import app.inapp.frequencycapping.DeviceLevelFrequencyData as DeviceLevelCappingData
import app.inapp.frequencycapping.FrequencyCapSettings as FrequencyCappingSettings
import contract.InAppContract
import database.DatabaseHelper
import device.DeviceIdentifierProvider
import app.entity.Campaign as CampaignEntity
import entity.StatModel
import exceptions.ModuleDisabledException
import exceptions.NetworkRequestFailedException
import util.JsonUtils
import app.brilebex.PayloadRequest as InAppRequest
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import app.sdk.core.Logger
import mapper.CampaignMapper
import campaign.trigger.CampaignDbMapper as MarshallingHelper
import app.model3.ResetReason
import app.model3.CoreComponents
import model.DeviceType
import model.Failure
import model.ResultData
import model.Success
import app.model3.InSessionAttributes as SyncRequestMeta
import app.inapp3.ComponentRegistry
import module.RequestDefaultParams
import app.data.model.CampaignError
import app.data.model.InAppCampaignRequest as CampaignRequest
import app.data.model.InAppMetaRequest as CampaignSyncRequest
import app.data.model.InAppMetaPayload as CampaignSyncRequestBody
import app.data.model.InAppMetaResponse as CampaignSyncResponse
import network.MetaResponse
import app.data.model.TestCampaignRequest as TestCampaignRequestBody
import app.data.model.AppState as TestEventOperation
import app.data.model.TestInAppEventsPayload as TestEventsRequestBody
import app.data.model.SettingsEntry as UserActivityRequestBody
import org.json.JSONException
import org.json.JSONObject
import parser.ResponseParser
import payload.CampaignRequestPayload
import app.location2.PlatformInfo
import nudge.NudgePosition as InAppPosition
import query.DataException
import query.QueryParams
import app.serialization2.Identifiers as DeviceIdentifiers
import rest.ErrorResponse
import rest.NetworkResponse
import rest.SuccessResponse
import security.NetworkDataConfig
import app.interactions.InteractionsDao
import app.session.MultiRoleHolder
import shared.NetworkHandler
import status.SdkStatus
import app.inapp.test.BatchData as TestInAppBatch
import app.record.EventRecord as TestInAppDataPoint
import app.inapp.test.BatchPayload as TestInAppBatchData
import on.InAppEventData as TestInAppEvent
import on.CampaignData as TestInAppMeta
import util.CoreUtils
import util.DeviceUtils
import util.JsonFormat

/**
 * All three dependencies are public vals. Most methods reach the DAO's internals through casts to
 * DataAccessor, CoreComponents, MarshallingHelper and DatabaseHelper, so they depend on those
 * runtime types being what the casts expect.
 */
class InAppRepositoryImpl(
    val localDataSource: InteractionsDao,
    val networkHandler: NetworkHandler,
    val sdkInstance: CoreComponents,
) {
    /**
     * Convenience constructor that builds the DAO and the network handler from a context, so
     * callers only supply the context and the SDK components; the primary constructor lets both be
     * passed in directly.
     */
    constructor(context: Context, sdkInstance: CoreComponents) :
        this(InteractionsDao(context, sdkInstance), NetworkHandler(ApiManager(sdkInstance), ResponseParser(sdkInstance)), sdkInstance)

    val inAppCache = MultiRoleHolder(sdkInstance, this)

    /**
     * Resets in-app state in a fixed order: the last-sync preference, cached campaign images,
     * campaign rows (deleted or deactivated), all stats, the stored test meta, the DAO's cached
     * data and the three frequency-capping keys. It then rebuilds the in-memory lists from what is
     * left.
     */
    fun clearData(clearReason: ResetReason) {
        sdkInstance.logger.log { "InApp_RepositoryImpl clearData() : Clearing InApp Data." }
        val local = localDataSource
        val dataAccessor = local.dataAccessor as DataAccessor
        val dbAdapter = dataAccessor.dbAdapter
        val databaseManager = dbAdapter.databaseManager
        val preferences = dataAccessor.preferences
        // Removed first, before any database work, so it is gone even when a later step throws.
        preferences.removeKey("inapp_last_sync_time")
        val localSdkInstance = local.sdkInstance as CoreComponents
        val imageCache = InAppCache(local.context as Context, localSdkInstance)
        var cursor: Cursor? = null
        // Campaign ids are read before any row is deleted or updated, because the cached images
        // are removed by these ids and the rows are the only list of them. A failed query yields
        // an empty set, which skips image removal but lets the rest of the clear go on.
        val campaignIds: Set<String> = try {
            cursor = dbAdapter.query("INAPP_V3", QueryParams(arrayOf("campaign_id"), null))
            MarshallingHelper.readStringSet(cursor)
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl getAllCampaignIds() : " }
            emptySet()
        } finally {
            cursor?.close()
        }
        imageCache.removeAll(campaignIds)

        // Every reason other than LOGOUT_USER deletes all campaign rows. On logout the rows stay
        // but get status IN_ACTIVE. loadCampaigns only reads rows whose status is ACTIVE, so the
        // lists it builds at the end come out empty in both cases.
        if (clearReason != ResetReason.LOGOUT_USER) {
            localSdkInstance.logger.log { "InApp_LocalRepositoryImpl clearData() : Deleting all campaigns." }
            databaseManager.delete("INAPP_V3", null)
        } else {
            // On logout the campaigns are kept but marked inactive.
            try {
                localSdkInstance.logger.log { "InApp_LocalRepositoryImpl updateStateForAllCampaigns() : Changing status for all campaigns." }
                // Only the status column is written, so each campaign keeps its other stored
                // fields and can be matched again by a later sync.
                val values = ContentValues()
                values.put("status", "IN_ACTIVE")
                // The update goes straight to the writable database with no where clause, so every
                // row of INAPP_V3 is touched. A failure is logged and recorded as -1 instead of a
                // row count; for example, five stored campaigns log 5 on success.
                val updateCount = try {
                    (databaseManager.databaseHelper as DatabaseHelper).writableDatabase
                        .update("INAPP_V3", values, null, null)
                } catch (e: Throwable) {
                    Logger.print(1, e) { "Core_DatabaseManager update() : " }
                    -1
                }
                localSdkInstance.logger.log { "InApp_LocalRepositoryImpl updateStateForAllCampaigns() : Updated rows: $updateCount" }
            } catch (e: Throwable) {
                localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl updateStateForAllCampaigns() : " }
            }
        }

        // Stats are deleted for every reason, logout included, so stats that were queued but not
        // yet sent are dropped rather than synced later.
        databaseManager.delete("INAPP_STATS", null)
        // After this, getTestInAppMeta returns null until saveTestInAppMeta stores a new value.
        preferences.removeKey("test_inapp_meta")
        local.clearCachedData()
        val keyValueStore = dataAccessor.keyValueStore
        // The three capping keys are removed together. syncInAppCampaigns writes the settings key
        // again on its next successful response that carries a config, and
        // saveFrequencyCappingDeviceLevelData rewrites the device-level key.
        keyValueStore.remove("inapp_frequency_capping_settings")
        keyValueStore.remove("inapp_frequency_capping_device_level_data")
        keyValueStore.remove("inapp_frequency_capping_session_data")
        // load campaigns after clearing data.
        loadCampaigns()
    }

    /**
     * Posts one user-activity payload to live/fc-user-activity and returns the decoded reply. It
     * throws ModuleDisabledException before building anything when isInAppEnabled is false. Every
     * build or send error is caught and turned into code -100, which reaches the caller as a
     * Failure with the no-connection text.
     */
    @Throws(ModuleDisabledException::class)
    fun syncUserActivity(context: Context, userAction: JsonObject): ResultData {
        sdkInstance.logger.log { "InApp_RepositoryImpl syncUserActivity() : Sync User activity: $userAction" }
        if (!isInAppEnabled()) {
            throw ModuleDisabledException("Account/SDK disabled.")
        }
        val local = localDataSource
        val baseRequest = local.getBaseRequest()
        val sessionPayload = local.getSessionTracker().getSessionPayload()
        val deviceIdentifiers = DeviceIdentifierProvider.getDeviceIdentifiers(context, sdkInstance)
        val requestBody = UserActivityRequestBody(sessionPayload, deviceIdentifiers, userAction)
        val deviceType = DeviceUtils.getDeviceType(context)
        // The device type is passed as the request's third argument and is read back below through
        // request.extra, cast to DeviceType.
        val request = InAppRequest(baseRequest, requestBody, deviceType)

        val handler = networkHandler
        val apiManager = handler.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: NetworkResponse = try {
            // inapp_ver is the fixed string 9.9.1 here, while syncInAppCampaigns takes the version
            // from its request object.
            val builder = CoreUtils.getBaseUriBuilder(apiSdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live/fc-user-activity")
                .appendQueryParameter("unique_id", request.uniqueId as String)
                .appendQueryParameter("sdk_ver", request.sdkVersion.toString())
                .appendQueryParameter("os", (request.platformInfo as PlatformInfo).osType)
                .appendQueryParameter("inapp_ver", "9.9.1")
            // Device type and base parameters are appended after the fixed query parameters, so
            // they come later in the URI.
            apiManager.addDeviceType(builder, request.extra as DeviceType)
            apiManager.addBaseParams(builder, request)
            val uri = builder.build()
            val requestBuilder =
                CoreUtils.newRequestBuilder(uri, apiSdkInstance, request.networkData as NetworkDataConfig, false)
            val body = request.payload as UserActivityRequestBody
            requestBuilder.body =
                JsonFormat.json.encodeToJsonElement(UserActivityRequestBody.Companion.serializer(), body) as JsonObject
            InAppCache(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.log(1, e) { "InApp_ApiManager syncUserActivity() : " }
            // -100 marks a request that never produced a response, because building or sending
            // threw; the when below treats it as no connection.
            ErrorResponse(-100, "", emptyMap(), null)
        }

        // Codes map as follows: -100 and any code outside 400..599 give the no-connection text,
        // 4xx gives the description field of the JSON body, and 5xx gives the server-unreachable
        // text. For example, 422 with a body whose description is "bad" yields Failure carrying
        // that JSON element, a 4xx body without description yields Failure(null), and 302 yields
        // the no-connection text. The 4xx decode is outside the try, so a body that is not a JSON
        // object throws from this method.
        return when (response) {
            is ErrorResponse -> {
                val code = response.code
                if (code == -100) {
                    Failure("No Internet Connection.\n Please connect to internet and try again.")
                } else if (400 <= code && code < 500) {
                    val description = JsonFormat.json
                        .decodeFromString(JsonObject.serializer(), response.body)["description"]
                    Failure(description)
                } else if (500 <= code && code < 600) {
                    Failure("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                } else {
                    Failure("No Internet Connection.\n Please connect to internet and try again.")
                }
            }

            is SuccessResponse -> {
                // The success body must be a JSON object; decoding sits outside any try, so any
                // other body throws to the caller.
                val responseJson = JsonFormat.json.decodeFromString(JsonObject.serializer(), response.body)
                Success(responseJson)
            }
        }
    }

    /**
     * Returns the test meta that saveTestInAppMeta stored, decoded from its JSON string. A missing
     * key gives null. Any read or decode failure is logged without the exception and also gives
     * null, so callers cannot tell a missing meta from one that does not decode.
     */
    fun getTestInAppMeta(): TestInAppMeta? {
        try {
            sdkInstance.logger.log { "InApp_RepositoryImpl getTestInAppMeta() : Fetch Test In-App Meta" }
            val local = localDataSource
            val meta = (local.dataAccessor as DataAccessor).preferences.getString("test_inapp_meta", null)
            (local.sdkInstance as CoreComponents).logger.log { "InApp_LocalRepositoryImpl getTestInAppMeta() : $meta" }
            if (meta == null) {
                return null
            }
            return JsonFormat.json.decodeFromString(TestInAppMeta.serializer(), meta)
        } catch (e: Throwable) {
            sdkInstance.logger.log { "InApp_RepositoryImpl getTestInAppMeta() : Could not read meta." }
            return null
        }
    }

    /**
     * Stores the string exactly as given, without checking that it decodes; a malformed value only
     * shows up later as a null from getTestInAppMeta. Errors are logged and swallowed.
     */
    fun saveTestInAppMeta(meta: String) {
        val local = localDataSource
        val localSdkInstance = local.sdkInstance as CoreComponents
        try {
            localSdkInstance.logger.log { "InApp_LocalRepositoryImpl saveTestInAppMeta() : Save Test In-App Meta: $meta" }
            (local.dataAccessor as DataAccessor).preferences.putString("test_inapp_meta", meta)
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl saveTestInAppMeta() : $meta" }
        }
    }

    /**
     * Rebuilds every in-memory list on the controller returned by ComponentRegistry. It runs five
     * queries over INAPP_V3 that all require status ACTIVE and share one ordering. Each query
     * falls back to the shared empty list on error, so one failing query empties only its own
     * list. Lists are assigned one at a time, then refresh is called and the global state is read
     * last.
     */
    fun loadCampaigns() {
        val defaultCampaigns: List<CampaignEntity> = emptyList()
        sdkInstance.logger.log { "InApp_RepositoryImpl loadCampaigns() : Start" }
        val cache = ComponentRegistry.getCampaignController(sdkInstance)
        cache.sdkInstance.logger.log { "InApp_InAppCache loadCampaigns() : Previous: $cache" }
        val local = localDataSource
        // Higher priority comes first, and among equal priorities the most recently updated row
        // comes first. For example, rows with priority 5 updated at 100, priority 5 updated at 200
        // and priority 9 come back as 9, then 5@200, then 5@100.
        val orderBy = "priority DESC, last_updated_time DESC"

        var cursor: Cursor? = null
        val generalCampaigns: List<CampaignEntity> = try {
            // General campaigns here need type general and template POP_UP or FULL_SCREEN. The
            // next two queries take SELF_HANDLED and NON_INTRUSIVE, so the template conditions are
            // disjoint and an active general row lands in at most one of the three lists; other
            // templates land in none.
            cursor = (local.dataAccessor as DataAccessor).dbAdapter.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    NetworkHandler(
                        14,
                        "status = ?  AND type = ?  AND template_type IN ( ?, ? ) ",
                        arrayOf("ACTIVE", "general", "POP_UP", "FULL_SCREEN"),
                    ),
                    orderBy = orderBy,
                ),
            )
            (local.marshallingHelper as MarshallingHelper).readCampaigns(cursor)
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl getGeneralCampaigns() : " }
            // Every fallback returns the same empty list object, and nothing in this method
            // modifies it.
            defaultCampaigns
        } finally {
            cursor?.close()
        }
        cache.generalCampaigns = CampaignMapper.campaignsFromEntities(generalCampaigns)

        var selfHandledCursor: Cursor? = null
        val selfHandledCampaigns: List<CampaignEntity> = try {
            // Self-handled campaigns get their own list rather than joining the general one.
            selfHandledCursor = (local.dataAccessor as DataAccessor).dbAdapter.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    NetworkHandler(
                        14,
                        "status = ?  AND type = ?  AND template_type = ? ",
                        arrayOf("ACTIVE", "general", "SELF_HANDLED"),
                    ),
                    orderBy = orderBy,
                ),
            )
            (local.marshallingHelper as MarshallingHelper).readCampaigns(selfHandledCursor)
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl selfHandledCampaigns() : " }
            defaultCampaigns
        } finally {
            selfHandledCursor?.close()
        }
        cache.selfHandledCampaigns = CampaignMapper.campaignsFromEntities(selfHandledCampaigns)

        var nonIntrusiveCursor: Cursor? = null
        // Non-intrusive campaigns are read as a flat list first and grouped by position below
        // before they reach the controller.
        val nonIntrusiveEntities: List<CampaignEntity> = try {
            nonIntrusiveCursor = (local.dataAccessor as DataAccessor).dbAdapter.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    NetworkHandler(
                        14,
                        "status = ?  AND type = ?  AND template_type = ? ",
                        arrayOf("ACTIVE", "general", "NON_INTRUSIVE"),
                    ),
                    orderBy = orderBy,
                ),
            )
            (local.marshallingHelper as MarshallingHelper).readCampaigns(nonIntrusiveCursor)
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl getNonIntrusiveCampaigns() : " }
            defaultCampaigns
        } finally {
            nonIntrusiveCursor?.close()
        }
        val nonIntrusiveCampaigns = CampaignMapper.campaignsFromEntities(nonIntrusiveEntities)

        // group non-intrusive campaigns by their position.
        val campaignsByPosition = LinkedHashMap<InAppPosition, MutableList<InAppCampaign>>()
        // Map keys keep the order in which positions first appear in the query result, and each
        // list keeps the query order. For example, A at position X, B with no position, C at X and
        // D at Y give {X: [A, C], Y: [D]}; B is dropped because campaigns without a position are
        // skipped.
        for (campaign in nonIntrusiveCampaigns) {
            val position = campaign.campaignMeta.position
            if (position != null) {
                // An existing position gets the campaign appended before the loop moves on; only a
                // first sighting creates a new one-element list.
                if (campaignsByPosition.containsKey(position)) {
                    campaignsByPosition[position]?.add(campaign)
                    continue
                }
                campaignsByPosition[position] = mutableListOf(campaign)
            }
        }
        cache.nonIntrusiveCampaigns = campaignsByPosition

        // The test campaign comes from the meta already held by the controller, not from
        // preferences. Its row is fetched with getCampaignEntity, which has no status or type
        // filter, so an inactive or non-general campaign can still become the test campaign. A
        // missing meta, a null campaign id or a missing row all leave testCampaign null.
        val testInAppMeta = cache.testInAppMeta
        Logger.print { "InApp_RepositoryImpl loadTestCampaign() : " }
        val testCampaign: InAppCampaign? = if (testInAppMeta != null) {
            val testCampaignId = testInAppMeta.campaignId
            if (testCampaignId != null) {
                val entity = getCampaignEntity(testCampaignId)
                if (entity != null) {
                    CampaignMapper.campaignFromEntity(entity)
                } else {
                    Logger.print(1) { "InApp_RepositoryImpl loadTestCampaign() : Test campaign not found." }
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        cache.testCampaign = testCampaign

        var smartCursor: Cursor? = null
        // Smart and session campaigns are selected by status and type only, with no template
        // filter.
        val smartCampaigns: List<CampaignEntity> = try {
            smartCursor = (local.dataAccessor as DataAccessor).dbAdapter.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    NetworkHandler(14, "status = ?  AND type = ? ", arrayOf("ACTIVE", "smart")),
                    orderBy = orderBy,
                ),
            )
            (local.marshallingHelper as MarshallingHelper).readCampaigns(smartCursor)
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl getTriggerCampaigns() : " }
            defaultCampaigns
        } finally {
            smartCursor?.close()
        }
        cache.smartCampaigns = CampaignMapper.campaignsFromEntities(smartCampaigns)

        var sessionCursor: Cursor? = null
        val sessionCampaigns: List<CampaignEntity> = try {
            sessionCursor = (local.dataAccessor as DataAccessor).dbAdapter.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    NetworkHandler(14, "status = ?  AND type = ? ", arrayOf("ACTIVE", "session")),
                    orderBy = orderBy,
                ),
            )
            (local.marshallingHelper as MarshallingHelper).readCampaigns(sessionCursor)
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl getSessionCampaigns() : " }
            defaultCampaigns
        } finally {
            sessionCursor?.close()
        }
        cache.sessionCampaigns = CampaignMapper.campaignsFromEntities(sessionCampaigns)

        // refresh runs only after every list and the test campaign have been assigned, so it sees
        // the complete new state. The global state is then read from the DAO and assigned last.
        cache.refresh(this)

        cache.globalState = local.getGlobalState()
    }

    /**
     * Writes the device-level capping data under its key using the nullable serializer, so passing
     * null stores the JSON literal null rather than removing the key; clearData is where the key
     * is removed. There is no try here, so a store failure reaches the caller.
     */
    internal fun saveFrequencyCappingDeviceLevelData(data: DeviceLevelCappingData?) {
        val keyValueStore = (localDataSource.dataAccessor as DataAccessor).keyValueStore
        keyValueStore.put(
            "inapp_frequency_capping_device_level_data",
            JsonFormat.json.encodeToString(DeviceLevelCappingData.serializer().nullable, data),
        )
    }

    /**
     * True only when the SDK as a whole is enabled and the remote config enables the in-app
     * module; the second check is skipped when the first is false. On false, syncUserActivity and
     * syncInAppCampaigns throw, fetchTestCampaign returns null and syncStats does nothing.
     */
    fun isInAppEnabled(): Boolean {
        val isEnabled = SdkStatus.isSdkEnabled(sdkInstance) && sdkInstance.remoteConfig.inAppModule.isEnabled
        sdkInstance.logger.log { "InApp_RepositoryImpl isInAppEnabled() : $isEnabled" }
        return isEnabled
    }

    // removes expired campaigns from local storage.
    fun deleteExpiredCampaigns() {
        // Removes expired campaigns in two steps: first their cached images, found through the
        // expired ids, then their rows. Both steps log their own errors and the method never
        // throws from them.
        val local = localDataSource
        val dbAdapter = (local.dataAccessor as DataAccessor).dbAdapter
        val localSdkInstance = local.sdkInstance as CoreComponents
        localSdkInstance.logger.log { "InApp_LocalRepositoryImpl deleteExpiredCampaigns() :" }
        val imageCache = InAppCache(local.context as Context, localSdkInstance)
        // The cutoff is the current time in seconds, bound as a string argument. For example, at
        // 1000 seconds a row with deletion_time 999 is expired and one with 1000 is kept.
        val timeInSecs = CoreUtils.currentSeconds().toString()
        var cursor: Cursor? = null
        // Expired ids are collected before the delete, because once the rows are gone their images
        // can no longer be matched to ids. A failed query gives an empty set and no images are
        // removed, but the delete below still runs.
        val campaignIds: Set<String> = try {
            cursor = dbAdapter.query(
                "INAPP_V3",
                QueryParams(arrayOf("campaign_id"), NetworkHandler(14, "deletion_time < ? ", arrayOf(timeInSecs))),
            )
            MarshallingHelper.readStringSet(cursor)
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl getExpiredCampaignIds() : " }
            emptySet()
        } finally {
            cursor?.close()
        }
        imageCache.removeAll(campaignIds)

        // The delete reads the clock again instead of reusing the cutoff above. A delete failure
        // is caught by the inner catch, so the method returns normally.
        val currentTime = CoreUtils.currentSeconds()
        try {
            val whereArgs = arrayOf(currentTime.toString())
            val databaseManager = dbAdapter.databaseManager
            try {
                (databaseManager.databaseHelper as DatabaseHelper).writableDatabase
                    .delete("INAPP_V3", "deletion_time < ? ", whereArgs)
            } catch (e: Throwable) {
                Logger.print(1, e) { "Core_DatabaseManager delete() : " }
            }
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl deleteExpiredCampaignsFromDb() : " }
        }
    }

    /**
     * Fetches one live campaign's payload from live/<campaignId>. Response content never makes
     * this method throw. A failed call becomes Failure(CampaignError(code, body, false)), and a
     * success body that cannot be parsed becomes Failure(CampaignError(200, body, true)), so the
     * last flag marks a parse failure as opposed to an error response.
     */
    fun fetchCampaignPayload(request: CampaignRequest): ResultData {
        val handler = networkHandler
        val responseParser = handler.responseParser as ResponseParser
        val apiManager = handler.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: NetworkResponse = try {
            val builder = CoreUtils.getBaseUriBuilder(apiSdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendEncodedPath(request.campaignId)
                .appendQueryParameter("unique_id", request.uniqueId as String)
                .appendQueryParameter("sdk_ver", request.sdkVersion.toString())
                .appendQueryParameter("os", (request.platformInfo as PlatformInfo).osType)
                .appendQueryParameter("inapp_ver", "9.9.1")
            apiManager.addDeviceType(builder, request.deviceType)
            apiManager.addBaseParams(builder, request)
            // CampaignRequestPayload builds the body, which is turned into a string and parsed
            // back into a JSONObject before conversion to the JsonObject that the request builder
            // takes.
            val body = CampaignRequestPayload.buildRequestBody(request).toString()
            val uri = builder.build()
            val requestBuilder =
                CoreUtils.newRequestBuilder(uri, apiSdkInstance, request.networkData as NetworkDataConfig, false)
            requestBuilder.body = JsonUtils.toJsonObject(JSONObject(body))
            val builtRequest = requestBuilder.build()
            InAppCache(builtRequest, apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.log(1, e) { "InApp_ApiManager fetchCampaignPayload() : " }
            // After a thrown error the Failure below carries CampaignError(-100, empty body,
            // false).
            ErrorResponse(-100, "", emptyMap(), null)
        }

        return when (response) {
            is ErrorResponse -> Failure(CampaignError(response.code, response.body, false))

            is SuccessResponse -> {
                try {
                    ResponseParser.parseCampaignResponse(JSONObject(response.body))
                } catch (e: Throwable) {
                    responseParser.sdkInstance.logger.log(1, e) { "InApp_ResponseParser campaignFromResponse() : " }
                    Failure(CampaignError(200, response.body, true))
                }
            }
        }
    }

    /**
     * Inserts the points one at a time through the DAO's own insertTestDataPoint, not this class's
     * method of the same name, and stops at the first -1. Points inserted before a failure stay
     * stored. For example, with three points where the second fails, the first is kept, the third
     * is never tried and -1 is returned. An empty list returns 1.
     */
    fun insertTestDataPoints(dataPoints: List<TestInAppDataPoint>): Long {
        val local = localDataSource
        val localSdkInstance = local.sdkInstance as CoreComponents
        try {
            localSdkInstance.logger.log { "InApp_LocalRepositoryImpl insertTestDataPoints() : Start Inserting Test Batch Data-Points." }
            for (dataPoint in dataPoints) {
                if (local.insertTestDataPoint(dataPoint) == -1L) {
                    localSdkInstance.logger.log { "InApp_LocalRepositoryImpl insertTestDataPoints() : Inserting stopped." }
                    return -1L
                }
            }
            return 1L
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl insertTestDataPoints() : " }
            return -1L
        }
    }

    /**
     * Queues one stat row in INAPP_STATS for syncStats to send later. It returns the new row id
     * from the database manager, or -1 when conversion or insertion throws.
     */
    fun insertStats(stat: StatModel): Long {
        val local = localDataSource
        val localSdkInstance = local.sdkInstance as CoreComponents
        var id = -1L
        try {
            localSdkInstance.logger.log { "InApp_LocalRepositoryImpl insertStats() : " }
            val dbAdapter = (local.dataAccessor as DataAccessor).dbAdapter
            val values = (local.marshallingHelper as MarshallingHelper).eventRequestToContentValues(stat)
            id = dbAdapter.databaseManager.insert("INAPP_STATS", values)
            localSdkInstance.logger.log { "InApp_LocalRepositoryImpl insertStats() : inserted stats: $id, $stat" }
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl insertStats() : " }
        }
        return id
    }

    /**
     * Deletes the INAPP_STATS row whose _id equals stat.id and returns how many rows went: 1
     * normally, 0 if the row was already gone, and -1 if the database call throws.
     */
    fun deleteStats(stat: StatModel): Int {
        val local = localDataSource
        var deletedCount = -1
        try {
            val dbAdapter = (local.dataAccessor as DataAccessor).dbAdapter
            val whereArgs = arrayOf(stat.id.toString())
            val databaseManager = dbAdapter.databaseManager
            try {
                deletedCount = (databaseManager.databaseHelper as DatabaseHelper).writableDatabase
                    .delete("INAPP_STATS", "_id = ? ", whereArgs)
            } catch (e: Throwable) {
                Logger.print(1, e) { "Core_DatabaseManager delete() : " }
            }
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl deleteStatById() : " }
        }
        return deletedCount
    }

    @Throws(DataException::class, JSONException::class)
    fun fetchTestCampaignPayload(request: CampaignRequest): ResultData {
        val handler = networkHandler
        val apiManager = handler.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: NetworkResponse = try {
            val builder = CoreUtils.getBaseUriBuilder(apiSdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("test")
                .appendEncodedPath(request.campaignId)
                .appendQueryParameter("sdk_ver", request.sdkVersion.toString())
                .appendQueryParameter("os", (request.platformInfo as PlatformInfo).osType)
                .appendQueryParameter("unique_id", request.uniqueId as String)
                .appendQueryParameter("inapp_ver", "9.9.1")
            apiManager.addDeviceType(builder, request.deviceType)
            apiManager.addBaseParams(builder, request)
            val uri = builder.build()
            val requestBuilder =
                CoreUtils.newRequestBuilder(uri, apiSdkInstance, request.networkData as NetworkDataConfig, false)
            // An empty test context is passed to the body as null rather than as an empty value.
            val testContext = request.testContext
            val requestContext = if (testContext.isEmpty()) null else testContext
            val body = TestCampaignRequestBody(requestContext)
            requestBuilder.body =
                JsonFormat.json.encodeToJsonElement(TestCampaignRequestBody.serializer(), body) as JsonObject
            InAppCache(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.log(1, e) { "InApp_ApiManager fetchTestCampaign() : " }
            ErrorResponse(-100, "", emptyMap(), null)
        }

        // 5xx is tested before 4xx, but the ranges do not overlap, so the order does not change
        // the result. Codes outside both ranges, such as 302, get the no-connection text, the same
        // as -100.
        return when (response) {
            is ErrorResponse -> {
                val code = response.code
                if (code == -100) {
                    Failure("No Internet Connection.\n Please connect to internet and try again.")
                } else if (500 <= code && code < 600) {
                    Failure("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                } else if (400 <= code && code < 500) {
                    Failure(JSONObject(response.body).getString("description"))
                } else {
                    Failure("No Internet Connection.\n Please connect to internet and try again.")
                }
            }

            is SuccessResponse -> ResponseParser.parseCampaignResponse(JSONObject(response.body))
        }
    }

    /**
     * Uploads a batch of test events to test/events and returns the parsed reply. Each event is
     * serialized to a JsonObject, and all of them go into one JsonArray in the batch's order. The
     * requestId is passed as the request's extra value and sent as the batch-id header.
     */
    @Throws(JSONException::class)
    fun sendTestEvents(
        context: Context,
        requestId: String,
        batchData: TestInAppBatchData,
        operation: TestEventOperation,
    ): ResultData {
        sdkInstance.logger.log { "InApp_RepositoryImpl sendTestEvents() : Sending test events." }
        val baseRequest = CoreUtils.getBaseRequest(context, sdkInstance)
        val campaignId = batchData.campaignId
        val attributes = batchData.payload
        val events = ArrayList<JsonObject>()
        for (event in batchData.events) {
            events.add(JsonFormat.json.encodeToJsonElement(TestInAppEvent.serializer(), event) as JsonObject)
        }
        val eventsJson = JsonArray(events)
        val currentState = batchData.campaign
        val sessionPayload = localDataSource.getSessionTracker().getSessionPayload()
        val requestBody =
            TestEventsRequestBody(campaignId, attributes, eventsJson, currentState, sessionPayload, operation)
        val request = InAppRequest(baseRequest, requestBody, requestId)

        val handler = networkHandler
        val apiManager = handler.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: NetworkResponse = try {
            apiSdkInstance.logger.log { "InApp_ApiManager sendTestEvents() : " }
            // This URI gets no query parameters, device type or base parameters, unlike the other
            // requests in this class.
            val uri = CoreUtils.getBaseUriBuilder(apiSdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("test/events").build()
            val requestBuilder =
                CoreUtils.newRequestBuilder(uri, apiSdkInstance, request.networkData as NetworkDataConfig, false)
            val body = request.payload as TestEventsRequestBody
            requestBuilder.body =
                JsonFormat.json.encodeToJsonElement(TestEventsRequestBody.serializer(), body) as JsonObject
            // Encryption is turned on only when LifecycleManager reports that the app is not in
            // the foreground at the moment the request is built.
            requestBuilder.isEncryptionEnabled = !core.lifecycle.LifecycleManager.isAppForeground
            requestBuilder.addHeader("MOE-INAPP-BATCH-ID", request.extra as String)
            InAppCache(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.log(1, e) { "InApp_ApiManager sendTestEvents() : " }
            ErrorResponse(-100, "", emptyMap(), null)
        }

        // This method has no 4xx branch: every code other than 5xx, including 4xx, maps to the
        // no-connection text. A success body that is not valid JSON throws JSONException to the
        // caller.
        return when (response) {
            is ErrorResponse -> {
                val code = response.code
                if (code == -100) {
                    Failure("No Internet Connection.\n Please connect to internet and try again.")
                } else if (500 <= code && code < 600) {
                    Failure("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                } else {
                    Failure("No Internet Connection.\n Please connect to internet and try again.")
                }
            }

            is SuccessResponse -> Success(JSONObject(response.body))
        }
    }

    /**
     * Deletes one test batch row by its id and returns the deleted count, or -1 when the database
     * call throws.
     */
    fun deleteTestBatch(batch: TestInAppBatch): Int {
        val local = localDataSource
        (local.sdkInstance as CoreComponents).logger.log { "InApp_LocalRepositoryImpl deleteTestInAppBatchData() : $batch" }
        val dbAdapter = (local.dataAccessor as DataAccessor).dbAdapter
        val whereArgs = arrayOf(batch.id.toString())
        val databaseManager = dbAdapter.databaseManager
        return try {
            (databaseManager.databaseHelper as DatabaseHelper).writableDatabase
                .delete("TEST_INAPP_BATCH_DATA", "_id = ?", whereArgs)
        } catch (e: Throwable) {
            Logger.print(1, e) { "Core_DatabaseManager delete() : " }
            -1
        }
    }

    /**
     * Returns the new row id in TEST_INAPP_BATCH_DATA, or -1 when marshalling or inserting throws.
     */
    fun insertTestBatch(batch: TestInAppBatch): Long {
        val local = localDataSource
        val localSdkInstance = local.sdkInstance as CoreComponents
        return try {
            localSdkInstance.logger.log { "InApp_LocalRepositoryImpl insertTestInAppBatch() : $batch" }
            val dbAdapter = (local.dataAccessor as DataAccessor).dbAdapter
            val values = (local.marshallingHelper as MarshallingHelper).batchToContentValues(batch)
            dbAdapter.databaseManager.insert("TEST_INAPP_BATCH_DATA", values)
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl insertTestInAppBatch() : $batch" }
            -1L
        }
    }

    /**
     * Same contract as insertTestBatch, for a single row of TEST_INAPP_DATAPOINTS.
     */
    fun insertTestDataPoint(dataPoint: TestInAppDataPoint): Long {
        val local = localDataSource
        val localSdkInstance = local.sdkInstance as CoreComponents
        return try {
            localSdkInstance.logger.log { "InApp_LocalRepositoryImpl insertTestDataPoint() : Inserting Test Data Point: $dataPoint" }
            val dbAdapter = (local.dataAccessor as DataAccessor).dbAdapter
            val values = (local.marshallingHelper as MarshallingHelper).logToContentValues(dataPoint)
            dbAdapter.databaseManager.insert("TEST_INAPP_DATAPOINTS", values)
        } catch (e: Throwable) {
            localSdkInstance.logger.log(1, e) { "InApp_LocalRepositoryImpl insertTestDataPoint() : " }
            -1L
        }
    }

    /**
     * Runs the full meta sync in this order: send the request, parse the campaigns, then save the
     * sync time, the capping settings, the campaign rows, the sync interval and the global delay.
     * It throws ModuleDisabledException when disabled and NetworkRequestFailedException on any
     * error response. The campaign write step logs and swallows its own errors. This method does
     * not rebuild the in-memory lists; loadCampaigns does that.
     */
    @Throws(ModuleDisabledException::class, NetworkRequestFailedException::class)
    internal fun syncInAppCampaigns(
        deviceType: DeviceType,
        isPushOptedIn: Boolean,
        requestMeta: SyncRequestMeta,
        deviceIdentifiers: DeviceIdentifiers,
        testInAppMeta: TestInAppMeta?,
    ) {
        sdkInstance.logger.log { "InApp_RepositoryImpl syncInAppCampaigns() : Sync In-App campaigns." }
        if (!isInAppEnabled()) {
            throw ModuleDisabledException("Account/SDK disabled.")
        }
        val local = localDataSource
        val baseRequest = local.getBaseRequest()
        val sessionPayload = local.getSessionTracker().getSessionPayload()
        // Test fields are sent only when test meta is present, under test_cid and
        // test_inapp_version; with no meta the body gets null test data.
        val testData = if (testInAppMeta != null) {
            buildJsonObject {
                put("test_cid", testInAppMeta.campaignId)
                put("test_inapp_version", testInAppMeta.testInAppVersion)
            }
        } else {
            null
        }
        val requestBody = CampaignSyncRequestBody(sessionPayload, testData, requestMeta, deviceIdentifiers)
        val syncRequest = CampaignSyncRequest(baseRequest, deviceType, isPushOptedIn, requestBody)

        val handler = networkHandler
        val responseParser = handler.responseParser as ResponseParser
        val apiManager = handler.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: NetworkResponse = try {
            // Here inapp_ver comes from the request object, and the push opt-in status is added as
            // a query parameter, which the other live calls do not send.
            val builder = CoreUtils.getBaseUriBuilder(apiSdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendQueryParameter("unique_id", syncRequest.uniqueId as String)
                .appendQueryParameter("sdk_ver", syncRequest.sdkVersion.toString())
                .appendQueryParameter("os", (syncRequest.platformInfo as PlatformInfo).osType)
                .appendQueryParameter("inapp_ver", syncRequest.inAppVersion)
                .appendQueryParameter("push_opt_in_status", syncRequest.isPushOptedIn.toString())
            apiManager.addDeviceType(builder, syncRequest.deviceType)
            apiManager.addBaseParams(builder, syncRequest)
            val uri = builder.build()
            val requestBuilder =
                CoreUtils.newRequestBuilder(uri, apiSdkInstance, syncRequest.networkData as NetworkDataConfig, false)
            val body = syncRequest.requestBody
            requestBuilder.body =
                JsonFormat.json.encodeToJsonElement(CampaignSyncRequestBody.serializer(), body) as JsonObject
            InAppCache(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.log(1, e) { "InApp_ApiManager syncInAppCampaigns() : " }
            ErrorResponse(-100, "", emptyMap(), null)
        }

        // Any ErrorResponse, whatever its code, becomes Failure(null) and then the exception
        // below, so callers never see the status code.
        val result: ResultData = when (response) {
            is ErrorResponse -> Failure(null)

            is SuccessResponse -> {
                // decoderJson is used for this response, and the decode sits outside any try, so a
                // body it cannot decode throws to the caller.
                val syncResponse =
                    JsonFormat.decoderJson.decodeFromString(CampaignSyncResponse.serializer(), response.body)
                val campaignJsons = syncResponse.campaigns
                val parserSdkInstance = responseParser.sdkInstance
                // Each campaign is mapped inside its own try, so a malformed campaign is logged
                // and skipped while the rest are kept. For example, if the second of three
                // campaigns fails to map, the result holds the first and third. The loop just
                // before only prints the raw JSON.
                val campaigns: List<CampaignEntity> = try {
                    if (!campaignJsons.isEmpty()) {
                        for (campaignJson in campaignJsons) {
                            Logger.print { "InApp_ResponseParser parseCampaigns() : $campaignJson" }
                        }
                        val parsedCampaigns = ArrayList<CampaignEntity>()
                        for (campaignJson in campaignJsons) {
                            try {
                                parsedCampaigns.add(CampaignMapper.campaignEntityFromJson(campaignJson.jsonObject))
                            } catch (e: Throwable) {
                                parserSdkInstance.logger.log(1, e) { "InApp_ResponseParser parseCampaigns() : " }
                            }
                        }
                        parsedCampaigns
                    } else {
                        emptyList()
                    }
                } catch (e: Throwable) {
                    parserSdkInstance.logger.log(1, e) { "InApp_ResponseParser parseCampaigns() : " }
                    emptyList()
                }
                val settings = syncResponse.frequencyCappingSettings
                // Settings count only when both the object and its config are present. Otherwise
                // they are treated as absent, which removes the stored settings key further down.
                val validSettings = if (settings != null && settings.config != null) settings else null
                Success(MetaResponse(campaigns, syncResponse.syncInterval, syncResponse.globalDelay, validSettings))
            }
        }

        val metaResponse = when (result) {
            is Failure -> {
                sdkInstance.logger.log { "InApp_RepositoryImpl syncInAppCampaigns() : Meta API failed." }
                throw NetworkRequestFailedException("Meta API failed.")
            }

            is Success -> result.data as MetaResponse
        }
        // Everything from here on runs only after a successful response, because the Failure
        // branch above throws.
        sdkInstance.logger.log { "InApp_RepositoryImpl syncInAppCampaigns() : Campaigns from server: ${metaResponse.campaigns}" }
        sdkInstance.logger.log { "InApp_RepositoryImpl syncInAppCampaigns() : Sync interval: ${metaResponse.syncInterval}" }

        // save sync time.
        val currentTime = CoreUtils.currentSeconds()
        (local.dataAccessor as DataAccessor).preferences.putLong(currentTime, "inapp_last_sync_time")

        // Present settings overwrite the stored JSON and absent ones remove the key, so the stored
        // settings follow the latest successful response.
        val settings = metaResponse.frequencyCappingSettings
        if (settings != null) {
            val keyValueStore = (local.dataAccessor as DataAccessor).keyValueStore
            keyValueStore.put(
                "inapp_frequency_capping_settings",
                JsonFormat.json.encodeToString(FrequencyCappingSettings.serializer(), settings),
            )
        } else {
            (local.dataAccessor as DataAccessor).keyValueStore.remove("inapp_frequency_capping_settings")
        }

        // The parsed list holds campaign entities, so the unchecked cast restores that element
        // type for the database writes.
        @Suppress("UNCHECKED_CAST")
        val campaigns = metaResponse.campaigns as List<CampaignEntity>
        val databaseManager = (local.dataAccessor as DataAccessor).dbAdapter.databaseManager
        val marshallingHelper = local.marshallingHelper as MarshallingHelper
        try {
            // Stored campaigns are copied into a mutable map keyed by campaign id. Entries are
            // removed as server campaigns match them, so whatever is left after the loop is a
            // campaign the server no longer sends.
            val storedCampaigns = local.getStoredCampaigns().toMutableMap()
            // With nothing stored, every server campaign is inserted. The inserts share one try,
            // so the first failing insert stops the remaining ones.
            if (storedCampaigns.isEmpty()) {
                val contentValues = ArrayList<ContentValues>(campaigns.size)
                for (campaign in campaigns) {
                    contentValues.add(marshallingHelper.campaignToContentValues(campaign))
                }
                try {
                    for (values in contentValues) {
                        databaseManager.insert("INAPP_V3", values)
                    }
                } catch (e: Throwable) {
                    Logger.print(1, e) { "Core_DatabaseManager bulkInsert() : " }
                }
            } else {
                // Otherwise rows are merged. For example, with stored {A, B} and server {A, C}: A
                // is updated from the server copy, keeping its stored id and campaign state, C is
                // inserted, and B is deleted after the loop.
                for (campaign in campaigns) {
                    val storedCampaign = storedCampaigns[campaign.campaignId]
                    if (storedCampaign != null) {
                        // keep the local id and state of an already stored campaign.
                        campaign.id = storedCampaign.id
                        // Copying the id and state before updateCampaign means the server copy
                        // replaces every stored value except these two.
                        campaign.campaignState = storedCampaign.campaignState
                        local.updateCampaign(campaign)
                        storedCampaigns.remove(storedCampaign.campaignId)
                        continue
                    }
                    databaseManager.insert("INAPP_V3", marshallingHelper.campaignToContentValues(campaign))
                }
                // campaigns no longer sent by the server are deleted.
                for (storedCampaign in storedCampaigns.values) {
                    local.deleteCampaign(storedCampaign.campaignId)
                }
            }
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl addOrUpdateInApp() : " }
        }

        // Only a positive interval is saved, so 0 or a negative value keeps the interval that was
        // stored before.
        val syncInterval = metaResponse.syncInterval
        if (syncInterval > 0L) {
            (local.dataAccessor as DataAccessor).preferences.putLong(syncInterval, "inapp_api_sync_delay")
        }

        // Unlike the interval, a delay of 0 is stored; only negative values are ignored.
        val globalDelay = metaResponse.globalDelay
        if (globalDelay >= 0L) {
            (local.dataAccessor as DataAccessor).preferences.putLong(globalDelay, "in_app_global_delay")
        }
    }

    /**
     * Fetches a test campaign for the given id through fetchTestCampaignPayload and returns its
     * Success or Failure. It returns null when in-app is disabled or when anything throws,
     * including the JSONException and DataException that fetchTestCampaignPayload declares. The
     * device identifiers are sent as a JSON object.
     */
    fun fetchTestCampaign(
        campaignId: String?,
        deviceType: DeviceType?,
        deviceIdentifiers: DeviceIdentifiers,
    ): ResultData? {
        sdkInstance.logger.log { "InApp_RepositoryImpl fetchTestCampaign() : Will fetch campaign for id: $campaignId" }
        try {
            if (!isInAppEnabled()) {
                return null
            }
            val baseRequest = localDataSource.getBaseRequest()
            val identifiersJson =
                JsonFormat.json.encodeToJsonElement(DeviceIdentifiers.serializer(), deviceIdentifiers) as JsonObject
            return fetchTestCampaignPayload(
                CampaignRequest(baseRequest, campaignId, null, null, null, null, deviceType, identifiersJson),
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "InApp_RepositoryImpl fetchTestCampaign() : " }
            return null
        }
    }

    /**
     * Looks up a stored campaign by campaign_id with no status or type filter and returns the
     * first matching row. It returns null when no row matches or the query throws. The finally
     * closes the cursor even on the early return.
     */
    fun getCampaignEntity(campaignId: String): CampaignEntity? {
        val local = localDataSource
        var cursor: Cursor? = null
        try {
            cursor = (local.dataAccessor as DataAccessor).dbAdapter.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    NetworkHandler(14, "campaign_id = ? ", arrayOf(campaignId)),
                ),
            )
            if (cursor != null && cursor.moveToFirst()) {
                return (local.marshallingHelper as MarshallingHelper).readCampaign(cursor)
            }
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl getCampaignById() : " }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Maps the stored entity for this id to a campaign model. It returns null both when no row
     * exists and when lookup or mapping throws; only the first case logs "Campaign not found".
     */
    fun getCampaignModel(campaignId: String): InAppCampaign? {
        try {
            sdkInstance.logger.log { "InApp_RepositoryImpl getCampaignModel() : Fetch campaign: $campaignId" }
            val entity = getCampaignEntity(campaignId)
            if (entity == null) {
                sdkInstance.logger.log { "InApp_RepositoryImpl getCampaignModel() : Campaign not found." }
                return null
            }
            return CampaignMapper.campaignFromEntity(entity)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "InApp_RepositoryImpl getCampaignModel() : " }
            return null
        }
    }

    /**
     * Writes the state columns produced by stateToContentValues to the rows with this campaign_id.
     * It returns the number of rows updated, which is 0 when no row matches and -1 when the update
     * or its setup throws.
     */
    fun updateCampaign(state: CampaignState, campaignId: String): Int {
        val local = localDataSource
        try {
            val dbAdapter = (local.dataAccessor as DataAccessor).dbAdapter
            val values = MarshallingHelper.stateToContentValues(state)
            val whereArgs = arrayOf(campaignId)
            val databaseManager = dbAdapter.databaseManager
            try {
                return (databaseManager.databaseHelper as DatabaseHelper).writableDatabase
                    .update("INAPP_V3", values, "campaign_id = ? ", whereArgs)
            } catch (e: Throwable) {
                Logger.print(1, e) { "Core_DatabaseManager update() : " }
                return -1
            }
        } catch (e: Throwable) {
            (local.sdkInstance as CoreComponents).logger.log(1, e) { "InApp_LocalRepositoryImpl updateCampaignState() : " }
        }
        return -1
    }

    /**
     * Drains queued stats when in-app and the dalraVik remote flag are both enabled. It holds lock
     * for the whole drain, so concurrent calls run one after another. Each stat is sent on its own
     * and deleted only after it succeeds, and the first failed send ends the call. Example: s1
     * succeeds and s2 fails, so s1 is deleted, s2 stays queued and the method returns.
     */
    fun syncStats() {
        try {
            sdkInstance.logger.log { "InApp_RepositoryImpl syncStats() : " }
            if (isInAppEnabled() && sdkInstance.remoteConfig.dalraVik.isEnabled) {
                synchronized(lock) {
                    // Each round reads the queue again, so stats queued during a round are sent in
                    // a later one. The loop ends only on an empty read, a failed send or an
                    // exception, which the outer catch logs.
                    while (true) {
                        val stats = localDataSource.getStats()
                        if (stats.isEmpty()) {
                            sdkInstance.logger.log { "InApp_RepositoryImpl syncStats() : No stats to sync." }
                            return
                        }
                        for (stat in stats) {
                            // A new request with a fresh base request is built for every stat.
                            if (sendStats(InAppRequest(localDataSource.getBaseRequest(), stat)) is Failure) {
                                return
                            }
                            deleteStats(stat)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "InApp_RepositoryImpl syncStats() : " }
        }
    }

    /**
     * Monitor shared by every syncStats call on this instance; in this class it guards only the
     * drain loop.
     */
    val lock = Any()

    /**
     * Uploads one stat. The result is Success(true) for any success response and Failure(null) for
     * any error, including the -100 used for thrown exceptions, so the status code is not passed
     * on.
     */
    fun sendStats(request: InAppRequest): ResultData {
        val handler = networkHandler
        val apiManager = handler.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val stat = request.payload as StatModel
        val response: NetworkResponse = try {
            apiSdkInstance.logger.log { "InApp_ApiManager uploadStats() : $request" }
            // Stats with version 2 go to live/v2/stats and all others to live/stats. inapp_ver
            // comes from request.extra, and unlike the other live calls no device type is added.
            val endpoint = if (stat.version == 2) "live/v2/stats" else "live/stats"
            val builder = CoreUtils.getBaseUriBuilder(apiSdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath(endpoint)
                .appendQueryParameter("sdk_ver", request.sdkVersion.toString())
                .appendQueryParameter("os", (request.platformInfo as PlatformInfo).osType)
                .appendQueryParameter("unique_id", request.uniqueId as String)
                .appendQueryParameter("inapp_ver", request.extra as String)
            apiManager.addBaseParams(builder, request)
            // The body carries the stat JSON under stats and the request's default parameters
            // under query_params. It is built as a string and parsed back into a JSONObject before
            // conversion to the builder's body type.
            val body = buildJsonObject {
                put("stats", stat.statsJson)
                put(
                    "query_params",
                    JsonUtils.toJsonObject((request.defaultParams as RequestDefaultParams).json as JSONObject),
                )
            }.toString()
            val uri = builder.build()
            val requestBuilder =
                CoreUtils.newRequestBuilder(uri, apiSdkInstance, request.networkData as NetworkDataConfig, false)
            requestBuilder.body = JsonUtils.toJsonObject(JSONObject(body))
            // The stat's own batch id is sent as the batch-id header.
            requestBuilder.addHeader("MOE-INAPP-BATCH-ID", stat.batchId)
            InAppCache(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.log(1, e) { "InApp_ApiManager uploadStats() : " }
            ErrorResponse(-100, "", emptyMap(), null)
        }

        return when (response) {
            is SuccessResponse -> Success(true)

            is ErrorResponse -> Failure(null)
        }
    }

    /** After a clear the SDK tells its data-clear listeners; the tree registers none. */
    fun onDataCleared(reason: ResetReason) {
        // Only logs the reason; it clears nothing itself.
        sdkInstance.logger.log { "InApp_RepositoryImpl onDataCleared() : $reason" }
    }
}
