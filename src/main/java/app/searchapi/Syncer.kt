package app.searchapi

import android.util.Log
import app.catalog.db.LocationDao
import app.catalog.db.MetricBatchWriter
import app.catalog.db.RecentSearchDao
import app.catalog.db.VariantDao
import app.countries.ApiService
import app.config.AppConfigurationProvider
import app.core.AppPreferences
import app.core.CarFormOptionsLoader
import app.dispatch.ActionCoroutine
import app.dto.CarFinancingRates
import app.dto.Tagged
import app.listing5.CountryCodeCache
import app.result.Success
import app.sellerapi.SellerApi
import androidx.datastore.preferences.core.MutablePreferences
import core.network.error.ApiCaller
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import service.consumer.model.FinancingRatesDto
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Runs the listings, seller and consumer syncs, each gated by its own stored time and version per
 * country and its own remote config keys.
 */
class Syncer(
    internal val recentSearchDao: RecentSearchDao,
    internal val variantDao: VariantDao,
    internal val metricBatchWriter: MetricBatchWriter,
    internal val locationDao: LocationDao,
    private val serviceExecutor: ApiCaller,
    private val legionSearchService: SellerApi,
    internal val json: Json,
    internal val dispatcher: CoroutineDispatcher,
    private val appConfigurationProvider: AppConfigurationProvider,
    private val preferenceManager: Tagged,
    private val remoteConfig: CarFormOptionsLoader,
    private val dynamicFieldsRepository: CountryCodeCache,
    private val consumerService: ApiService
) : SyncManager {

    @Throws(IOException::class)
    suspend fun runSync() {
        syncListings()
        syncSeller()
        syncIfDue()
    }

    suspend fun syncIfDue() {
        // The preference manager is the app's AppPreferences, which keeps the sync times and versions.
        val preferenceManager = preferenceManager as AppPreferences
        val savedConsumer = preferenceManager.getConsumer().first()
        val countryCode = appConfigurationProvider.getCountryConfig().countryCode

        // Nothing stored yet: fetch right away
        if (savedConsumer == null) {
            serviceExecutor.execute { consumerService.getConfig("en") }
                .let { if (it is Success) preferenceManager.saveConsumer(it.data) }
            syncFinancingRates(preferenceManager)
            return
        }

        val lastSyncTime = preferenceManager.getConsumerLastSyncTime(countryCode).first()
        val lastSyncVersion = preferenceManager.getConsumerLastSyncVersion(countryCode).first()

        // A zero or negative remote interval falls back to 360 hours, so a missing key cannot
        // force a consumer fetch on every call. Listings and seller checks have no such fallback.
        val interval = remoteConfig.remoteConfig.getLong("sync_interval_hours").let { if (it <= 0) 360L else it }
        val syncVersion = remoteConfig.remoteConfig.getLong("sync_version")

        // Skip when synced recently and the stored version matches the remote one
        if (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - (lastSyncTime ?: 0L)) < interval && lastSyncVersion != null && syncVersion == lastSyncVersion) {
            return
        }

        // A failed call (offline, a server error) is an Error, not a throw: the stored config stays
        // as it was until a later sync.
        serviceExecutor.execute { consumerService.getConfig("en") }
            .let {
                if (it is Success) {
                    preferenceManager.saveConsumer(it.data)
                    preferenceManager.saveConsumerLastSyncTime(countryCode)
                    preferenceManager.saveConsumerSyncVersion(countryCode, syncVersion)
                }
            }
        syncFinancingRates(preferenceManager)
    }

    /**
     * Beside the config, the tenant's car financing rates (the details page's financing section),
     * stored through ActionCoroutine kind 2; an answer without car_financing, or a failed call,
     * leaves the stored rates as they were.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun syncFinancingRates(preferenceManager: AppPreferences) {
        val answer = serviceExecutor.execute { consumerService.getFinancingRates() }
        val financing = ((answer as? Success)?.data as FinancingRatesDto?)?.tenant?.carFinancing ?: return
        // The used band's rate and least deposit; the new bands' rates without a deposit and with
        // one, and the least deposit that divides them.
        val used = financing.rateBands.filter { it.condition == "used" }
        val (noDeposit, withDeposit) = financing.rateBands.filter { it.condition == "new" }.partition { it.minDepositPercentage == 0 }
        val threshold = withDeposit.minByOrNull { it.minDepositPercentage }
        val rates = CarFinancingRates(
            financing.minimumPrice ?: 0L, financing.currency.orEmpty(),
            used.minByOrNull { it.minDepositPercentage }?.annualRate ?: 0.0,
            noDeposit.firstOrNull()?.annualRate ?: 0.0, threshold?.annualRate ?: 0.0, threshold?.minDepositPercentage ?: 0,
            used.minOfOrNull { it.minDepositPercentage } ?: 0,
        )
        preferenceManager.edit(ActionCoroutine(preferenceManager, rates, null, 2) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Returns null when the search call fails or yields nothing, and Unit when skipped or done.
     */
    suspend fun syncListings(): Unit? {
        val preferenceManager = preferenceManager as AppPreferences
        val batch = 10_000

        val lastSyncTime = preferenceManager.getLastSyncTime(appConfigurationProvider.getCountryConfig().countryCode).first()
        val lastSyncVersion = preferenceManager.getLastSyncVersion(appConfigurationProvider.getCountryConfig().countryCode).first()

        val interval = remoteConfig.remoteConfig.getLong("sync_interval_hours")
        // Example: last sync 30 hours ago with a 24 hour interval gives 30, so the listings sync
        // runs even when versions match.
        val hoursPassed = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - (lastSyncTime ?: 0L))
        val syncVersion = remoteConfig.remoteConfig.getLong("sync_version")

        // Sync when the interval has passed or the stored version differs from the remote one
        val canSync = hoursPassed >= interval
                || lastSyncVersion == null
                || syncVersion != lastSyncVersion

        Log.d("Syncer_", "last sync time:${lastSyncTime}, Sync Interval: $interval, Hours passed:${hoursPassed}, Latest sync version:$syncVersion, Last sync version:$lastSyncVersion,  Can sync: $canSync)")

        if (hoursPassed < interval  && lastSyncVersion != null && syncVersion == lastSyncVersion) {
            return Unit
        }
        Log.d("Syncer_", "Sync started")

        // The four indices, in the order SearchHitsLoader reads the responses: makes, models, trims
        // (variants) and locations.
        val makesIndex =  appConfigurationProvider.getCountryConfig().configurations.makesBucket
        val modelsIndex =  appConfigurationProvider.getCountryConfig().configurations.modelsBucket
        val trimsIndex =  appConfigurationProvider.getCountryConfig().configurations.trimsBucket
        val locationsIndex =  appConfigurationProvider.getCountryConfig().configurations.locationsBucket

        // Multi-search body: one header line and one query line per index
        val ndJson = listOf(
            buildJsonObject {
                put("index", makesIndex)
            },
            buildJsonObject {
                put("size", batch)
                putJsonObject("query") {
                    putJsonObject("term") {
                        put("listing_category.slug", "car")
                    }
                }
            },

            buildJsonObject {
                put("index", modelsIndex)
            },
            sizeQuery(batch),

            buildJsonObject {
                put("index", trimsIndex)
            },
            sizeQuery(batch),

            buildJsonObject {
                put("index", locationsIndex)
            },
            sizeQuery(batch)
        ).joinToString("\n", postfix = "\n")
        val requestBody = ndJson.toRequestBody("application/x-ndjson".toMediaType())

        return withContext(dispatcher) {
            val response = (serviceExecutor.observeRequest { legionSearchService.search(requestBody) }
                .catch { }
                .firstOrNull() as JsonObject?) ?: return@withContext null

            val responses = response["responses"]?.jsonArray

            // Both loaders get the same responses array, possibly null, and run in parallel: kind 0
            // stores makes, models and variants, kind 1 locations. withContext waits for both
            // before it returns.
            launch(dispatcher) { SearchHitsLoader(responses, this@Syncer, 0).load() }
            launch(dispatcher) { SearchHitsLoader(responses, this@Syncer, 1).load() }

            Log.d("Syncer_", "Sync completed")
            // Time and version are saved once the response arrives, whether or not the launched
            // writes succeed.
            preferenceManager.saveLastSyncTime(appConfigurationProvider.getCountryConfig().countryCode)

            // Save latest version in DataStore
            preferenceManager.saveSyncVersion(appConfigurationProvider.getCountryConfig().countryCode, syncVersion)
        }
    }

    @Throws(IOException::class)
    suspend fun syncSeller() {
        val preferenceManager = preferenceManager as AppPreferences
        val lastSyncTime = preferenceManager.getSellerLastSyncTime(appConfigurationProvider.getCountryConfig().countryCode).first()
        val lastSyncVersion = preferenceManager.getSellerLastSyncVersion(appConfigurationProvider.getCountryConfig().countryCode).first()

        val interval = remoteConfig.remoteConfig.getLong("sync_interval_hours_seller")
        val hoursPassed = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - (lastSyncTime ?: 0L))
        val syncVersion = remoteConfig.remoteConfig.getLong("sync_version_seller")

        // Sync when the interval has passed or the stored version differs from the remote one
        val canSync =  hoursPassed >= interval || lastSyncVersion == null || syncVersion != lastSyncVersion

        Log.d("SyncerSeller_", " last sync time:${lastSyncTime}, Sync Interval: $interval, Hours passed:${hoursPassed}, Latest sync version:$syncVersion, Last sync version:$lastSyncVersion,  Can sync: $canSync)")

        if (hoursPassed < interval  && lastSyncVersion != null && syncVersion == lastSyncVersion) {
            return
        }

        // Time and version are stored only after the country cache call returns. If it throws, the
        // next call retries.
        dynamicFieldsRepository.cacheSelectedCountry()
        preferenceManager.saveSellerLastSyncTime(appConfigurationProvider.getCountryConfig().countryCode)
        preferenceManager.saveSellerSyncVersion(appConfigurationProvider.getCountryConfig().countryCode, syncVersion)
    }

    companion object {
        private fun sizeQuery(batch: Int): JsonObject = buildJsonObject {
            put("size", batch)
        }
    }
}
