package app.core

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.dto.CarFinancingRates
import app.dto.MyListingInfo
import app.dto.Tagged
import app.dto.UserData
import app.legacy.LegacyDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Implements Tagged (the preference manager type) on top of one DataStore. User and country values are read with
 * first(), so each read is a single snapshot and later edits are not seen until the next call.
 */
class AppPreferences(
    private val context: Context,
    private val dataStore: DataStore<Preferences>,
    val json: Json,
    private val appConstants: AppConstants,
    private val legacyDb: LegacyDatabase,
) : Tagged {

    companion object {
        val userJsonKey: Preferences.Key<String> = stringPreferencesKey("user_json")
        val selectedCountryCodeKey: Preferences.Key<String> = stringPreferencesKey("selected_country_code")
        val migrationPerformedKey: Preferences.Key<Boolean> = booleanPreferencesKey("migration_event_performed")
        val firstOpenRecordedKey: Preferences.Key<Boolean> = booleanPreferencesKey("first_open_recorded")

        private val hasMyMaintenanceBadgeShownKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("has_my_maintenance_badge_shown")

        val encodedPostAdFormKey: Preferences.Key<String> = stringPreferencesKey("encoded_post_ad_form")

        val notifReminderTotalDisabledSessionsKey: Preferences.Key<Int> =
            intPreferencesKey("notif_reminder_total_disabled_sessions")
        val notifReminderSessionsSinceDismissKey: Preferences.Key<Int> =
            intPreferencesKey("notif_reminder_sessions_since_dismiss")
        val notifReminderShouldShowKey: Preferences.Key<Boolean> = booleanPreferencesKey("notif_reminder_should_show")

        val draftSheetShouldShowKey: Preferences.Key<Boolean> = booleanPreferencesKey("draft_sheet_should_show")
        val draftSheetSessionsSinceDismissKey: Preferences.Key<Int> =
            intPreferencesKey("draft_sheet_sessions_since_dismiss")

        val carFinancingRatesKey: Preferences.Key<String> = stringPreferencesKey("car_financing_rates")
        val consumerConfigKey: Preferences.Key<String> = stringPreferencesKey("consumer_config")
    }

    /**
     * Removes only the stored user JSON. Country choice, migration and reminder flags stay as they
     * are.
     */
    suspend fun resetPreferences() {
        dataStore.edit { prefs ->
            prefs.remove(userJsonKey)
        }
    }

    /**
     * The migration flag is written in its own edit before the user is cleared. If the second edit
     * fails, the flag is already true and the user JSON may still be present.
     */
    suspend fun runMigration() {
        dataStore.edit { prefs ->
            prefs[migrationPerformedKey] = true
        }
        resetPreferences()
    }

    /**
     * Takes only the first application locale. With no locale list set, or no LocaleManager
     * service, this falls back to "en".
     */
    val languageCode: String
        get() {
            Log.d("AppConfig", "Get language code")
            // API 33 and later keep per-app locales in the platform LocaleManager. Older versions
            // read them through AppCompatDelegate.
            val locale = if (Build.VERSION.SDK_INT >= 33) {
                context.getSystemService(LocaleManager::class.java)?.applicationLocales?.get(0)
            } else {
                AppCompatDelegate.getApplicationLocales().get(0)
            }
            Log.d("AppConfig", "Returning language code :" + (locale?.language ?: "en"))
            return locale?.language ?: "en"
        }

    /**
     * Arabic selects the "l1" field variant. Every other language gets an empty suffix.
     */
    val languageSuffix: String
        get() = if (languageCode == "ar") "l1" else ""

    /**
     * Returns null when no user JSON is stored. Malformed JSON throws from decodeFromString rather
     * than returning null.
     */
    suspend fun getUser(): MyListingInfo? {
        val encodedUser = dataStore.data.map { it[userJsonKey] }.first()
        return encodedUser?.let {
            json.decodeFromString(MyListingInfo.serializer(), it)
        }
    }

    /**
     * Precedence runs from the user's stored choice, to the legacy database, to the configured
     * default. The legacy lookup runs even when a stored choice exists.
     */
    suspend fun getCountryCode(): String {
        val usersPreferred = dataStore.data.map { it[selectedCountryCodeKey] }.first()
        val legacy = legacyDb.getCountryCode()
        val finalResult = usersPreferred ?: legacy ?: appConstants.defaultCountryCode
        Log.d(
            "OverrideTest",
            "Found country code Pref:$usersPreferred, Legacy:$legacy, Default: ${appConstants.defaultCountryCode}, Final: $finalResult"
        )
        return finalResult
    }

    /**
     * Emits the stored user on every preferences change, null when no user JSON is stored.
     */
    fun observeData(): Flow<UserData?> = dataStore.data.map { prefs ->
        prefs[userJsonKey]?.let { json.decodeFromString(UserData.serializer(), it) }
    }

    /**
     * Writes UserData under the same key that getUser decodes as MyListingInfo. The two serialized
     * shapes must stay compatible or getUser will fail.
     */
    suspend fun saveUser(user: UserData) {
        val encodedUser = json.encodeToString(UserData.serializer(), user)
        dataStore.edit { it[userJsonKey] = encodedUser }
    }

    /**
     * Stores whether the notification reminder may show (it may while notifications are off, until
     * it was dismissed or acted on: a stored false, as the home's dismissal and allow write it, stays);
     * true when that changed what was stored.
     */
    suspend fun setEnabled(enabled: Boolean): Boolean {
        var changed = false
        dataStore.edit { prefs ->
            val shouldShow = enabled && prefs[notifReminderShouldShowKey] != false
            changed = prefs[notifReminderShouldShowKey] != shouldShow
            prefs[notifReminderShouldShowKey] = shouldShow
        }
        return changed
    }

    /** Whether the draft reminder sheet may show; null until it was first stored. */
    fun draftSheetShouldShow(): Flow<Boolean?> = dataStore.data.map { it[draftSheetShouldShowKey] }

    /** Whether the notification reminder may show; null until it was first stored. */
    fun notifReminderShouldShow(): Flow<Boolean?> = dataStore.data.map { it[notifReminderShouldShowKey] }

    /** Applies [transform] to the stored preferences in one edit transaction. */
    suspend fun edit(transform: suspend (MutablePreferences) -> Unit) = dataStore.edit(transform)

    /** The car financing rates kept in the preferences; null while none (or no readable one) is kept. */
    @Suppress("UNCHECKED_CAST")
    fun carFinancingRates(): Flow<CarFinancingRates?> =
        flow<Any?> { dataStore.data.collect(PreferenceConfigLoader(this, this@AppPreferences, 0)) } as Flow<CarFinancingRates?>

    /** The consumer configuration last fetched (the config call's answer); null before the first fetch. */
    fun getConsumer(): Flow<JsonObject?> =
        dataStore.data.map { prefs -> prefs[consumerConfigKey]?.let { json.parseToJsonElement(it) as? JsonObject } }

    /** Keeps the config call's answer; an answer that is not JSON is not kept. */
    suspend fun saveConsumer(config: Any?) {
        if (config is JsonElement) dataStore.edit { it[consumerConfigKey] = config.toString() }
    }

    /** When the catalogue of [countryCode] was last synced (epoch milliseconds), and the sync version it was synced under. */
    fun getLastSyncTime(countryCode: String): Flow<Long?> = dataStore.data.map { it[longPreferencesKey("last_sync_time$countryCode")] }

    fun getLastSyncVersion(countryCode: String): Flow<Long?> = dataStore.data.map { it[longPreferencesKey("last_synced_version$countryCode")] }

    /** The same for the seller data of [countryCode]. */
    fun getSellerLastSyncTime(countryCode: String): Flow<Long?> =
        dataStore.data.map { it[longPreferencesKey("last_sync_time_seller$countryCode")] }

    fun getSellerLastSyncVersion(countryCode: String): Flow<Long?> =
        dataStore.data.map { it[longPreferencesKey("last_synced_version_seller$countryCode")] }

    /** The same for the consumer config of [countryCode]. */
    fun getConsumerLastSyncTime(countryCode: String): Flow<Long?> =
        dataStore.data.map { it[longPreferencesKey("last_sync_time_consumer$countryCode")] }

    fun getConsumerLastSyncVersion(countryCode: String): Flow<Long?> =
        dataStore.data.map { it[longPreferencesKey("last_synced_version_consumer$countryCode")] }

    suspend fun saveLastSyncTime(countryCode: String) {
        dataStore.edit { it[longPreferencesKey("last_sync_time$countryCode")] = System.currentTimeMillis() }
    }

    suspend fun saveSyncVersion(countryCode: String, version: Long) {
        dataStore.edit { it[longPreferencesKey("last_synced_version$countryCode")] = version }
    }

    suspend fun saveSellerLastSyncTime(countryCode: String) {
        dataStore.edit { it[longPreferencesKey("last_sync_time_seller$countryCode")] = System.currentTimeMillis() }
    }

    suspend fun saveSellerSyncVersion(countryCode: String, version: Long) {
        dataStore.edit { it[longPreferencesKey("last_synced_version_seller$countryCode")] = version }
    }

    suspend fun saveConsumerLastSyncTime(countryCode: String) {
        dataStore.edit { it[longPreferencesKey("last_sync_time_consumer$countryCode")] = System.currentTimeMillis() }
    }

    suspend fun saveConsumerSyncVersion(countryCode: String, version: Long) {
        dataStore.edit { it[longPreferencesKey("last_synced_version_consumer$countryCode")] = version }
    }

    /** When the car news of [slug] were last fetched (epoch milliseconds); null before the first fetch. */
    fun lastGarteRiaSyncTimestamp(slug: String): Flow<Long?> =
        dataStore.data.map { it[longPreferencesKey("latest_car_news_last_fetch_$slug")] }

    /** The sync version that the stored car news of [slug] were fetched under; null before the first fetch. */
    fun lastGarteRiaSyncedVersion(slug: String): Flow<Long?> =
        dataStore.data.map { it[longPreferencesKey("latest_car_news_version_$slug")] }

    suspend fun setLastGarteRiaSyncTimestamp(slug: String) {
        dataStore.edit { it[longPreferencesKey("latest_car_news_last_fetch_$slug")] = System.currentTimeMillis() }
    }

    suspend fun setLastGarteRiaSyncedVersion(slug: String, version: Long) {
        dataStore.edit { it[longPreferencesKey("latest_car_news_version_$slug")] = version }
    }

    suspend fun saveSelectedCountry(countryCode: String) {
        Log.d("AppConfig", "Saving selected country to pref $countryCode")
        dataStore.edit { it[selectedCountryCodeKey] = countryCode }
    }

    /**
     * The read and the write share one edit transaction, so two concurrent callers cannot both see
     * the old value. Returns null the first time, before anything was stored.
     */
    suspend fun markFirstOpenRecorded(recorded: Boolean): Boolean? {
        var previous: Boolean? = null
        dataStore.edit { prefs ->
            previous = prefs[firstOpenRecordedKey]
            prefs[firstOpenRecordedKey] = recorded
        }
        return previous
    }
}
