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
import posting.PostAdRequest
import app.database.DatabaseHolder

/**
 * Adapts the preference store to ListingActions; every member casts preferenceManager to
 * AppPreferences, so any other Tagged fails with ClassCastException.
 */
class PreferenceBackedConfig(
    val preferenceManager: Tagged,
    scope: CoroutineScope,
) : ListingActions {
    /**
     * Eager sharing starts collecting at construction, so the value is null only until the first
     * emission; isReady is based on that.
     */
    val configState: StateFlow<Any?> =
        (preferenceManager as AppPreferences).observeData().stateIn(
            scope,
            SharingStarted.Eagerly,
            null
        )
    /**
     * Read once here and never refreshed, so tag keeps this value for the object's lifetime.
     */
    val cachedCountry: String = (preferenceManager as AppPreferences).getLanguageCode()

    override fun execute(keywordList: PostAdRequest): Any?  = (preferenceManager as AppPreferences).getCountryCode(keywordList)


    override fun reset() {
        Log.d("AppConfig", "Closing database ")
        // Clearing the cached instance makes the next getDatabase build a new one for the current
        // country code; nothing here closes the old instance.
        DatabaseHolder.database = null
    }

    override val key: String
        get() = (preferenceManager as AppPreferences).getLanguageSuffix()
    override val isReady: Boolean
        get() = configState.value != null
    /**
     * Null when the state has no user data yet.
     */
    override val count: Int?
        get() = (configState.value as UserData?)?.id
    override val amount: Flow<*>
        get() = FlowIndexSwitch(configState, 9)
    /**
     * False rather than null when no user data is loaded.
     */
    override val hasMore: Boolean
        get() = (configState.value as UserData?)?.isAgency == true
    override val fee: Flow<*>
        get() = configState
    override val tag: String
        get() = cachedCountry
    override val balance: Flow<*>
        get() = FlowIndexSwitch(configState, 10)
    override val settings: UserData?
        get() = configState.value as UserData?
}
