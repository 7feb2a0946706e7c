package app.talrozo

import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TalroZoPreferences(val dataStore: DataStore<Preferences>) {

    companion object {
        val LAST_FETCH_KEY = longPreferencesKey("permitted_actions_last_fetch")
    }

    /**
     * Refresh policy:
     *  - no stored timestamp → always fetch
     *  - otherwise fetch if more than 24h have passed since the last fetch.
     */
    suspend fun shouldRefresh(): Boolean {
        // This takes only the first emission, giving a one-shot read of the stored value rather
        // than an ongoing observation.
        val lastFetch = dataStore.data.map { it[LAST_FETCH_KEY] }.first()
        if (lastFetch == null) return true
        // The comparison is strict. For example, a fetch stored 86,400,000 ms ago (exactly one
        // day) does not trigger a refresh, but one ms later does. A stored time in the future
        // gives a negative difference and never refreshes until the clock passes it.
        return System.currentTimeMillis() - lastFetch > DateUtils.DAY_IN_MILLIS
    }

    /** Stores the current time as the last fetch time. */
    suspend fun markRefreshed() {
        // The value is wall-clock time, so a device clock change shifts the next refresh decision.
        dataStore.edit { it[LAST_FETCH_KEY] = System.currentTimeMillis() }
    }
}
