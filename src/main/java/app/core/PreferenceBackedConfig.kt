/*
 * Implements ListingActions on top of AppPreferences. The stored user is observed into
 * configState, and most getters read that state's current value. reset empties DatabaseHolder, so
 * the next AppDependencies.getDatabase call builds a fresh database, possibly for a different
 * country. preferenceManager is typed Tagged but is cast to AppPreferences on each use, so any
 * other implementation fails with a ClassCastException.
 */
package app.core

import android.util.Log
import app.search.FlowIndexSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.dto.ListingActions
import app.dto.Tagged
import app.dto.UserData
import app.database.DatabaseHolder

class PreferenceBackedConfig(
    val preferenceManager: Tagged,
    scope: CoroutineScope,
) : ListingActions {
    /**
     * Eager sharing starts collecting at construction; the value is null until the first emission
     * and while no user is stored, and isReady is based on that.
     */
    val configState: StateFlow<UserData?> =
        (preferenceManager as AppPreferences).observeData().stateIn(
            scope,
            SharingStarted.Eagerly,
            null
        )
    /**
     * Read once at construction and returned by getTag. Later language changes are not seen here,
     * whereas getKey reads languageSuffix fresh on each call.
     */
    val cachedCountry: String = (preferenceManager as AppPreferences).languageCode

    override suspend fun execute(): String = (preferenceManager as AppPreferences).getCountryCode()


    /**
     * Only clears the reference; a database instance already handed out stays usable by whoever
     * holds it.
     */
    override fun reset() {
        Log.d("AppConfig", "Closing database ")
        DatabaseHolder.database = null
    }

    override fun getKey(): String = (preferenceManager as AppPreferences).languageSuffix
    override fun isReady(): Boolean = configState.value != null
    override fun getCount(): Int? = configState.value?.id
    @Suppress("UNCHECKED_CAST")
    override fun getAmount(): Flow<Boolean> = FlowIndexSwitch(configState, 9) as Flow<Boolean>
    /**
     * False both when no user is stored and when isAgency is false or null.
     */
    override fun getHasMore(): Boolean = configState.value?.isAgency == true
    override fun getFee(): Flow<UserData?> = configState
    override fun getTag(): String = cachedCountry
    @Suppress("UNCHECKED_CAST")
    override fun getBalance(): Flow<Boolean> = FlowIndexSwitch(configState, 10) as Flow<Boolean>
    override fun getSettings(): UserData? = configState.value
}
