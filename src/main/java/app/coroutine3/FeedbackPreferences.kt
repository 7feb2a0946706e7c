/*
 * Exposes the feedback prompt's stored counters as flows read from a preferences DataStore,
 * clamping missing or negative counts to zero. The companion object holds the keys, so other code
 * can read or write the same entries.
 */
package app.coroutine3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.core.CarFormOptionsLoader
import kotlinx.coroutines.flow.map

/**
 * Keeps the feedback prompt state (session and prompt counts, flags) in DataStore.
 */
class FeedbackPreferences(
    val dataStore: DataStore<Preferences>,
    val remoteConfig: CarFormOptionsLoader
) {
    /**
     * Emits on each DataStore change, so an absent key reads as 0 and a stored -3 also reads as 0.
     */
    private val sessionCountFlow = dataStore.data.map { prefs ->
        (prefs[sessionCountKey] ?: 0).coerceAtLeast(0)
    }
    /**
     * Applies the same zero-floor clamping to the prompt-shown count.
     */
    private val promptCountFlow = dataStore.data.map { prefs ->
        (prefs[promptShownKey] ?: 0).coerceAtLeast(0)
    }

    /**
     * The key strings are the persisted names, so renaming one makes values saved under the old
     * name unreadable.
     */
    companion object {
        val sessionCountKey = intPreferencesKey("feedback_session_count")
        val promptShownKey = intPreferencesKey("feedback_times_prompt_shown")
        val submittedKey = booleanPreferencesKey("feedback_submitted")
        val showBannerKey = booleanPreferencesKey("feedback_show_banner")
        val prevSessionThresholdKey = intPreferencesKey("feedback_prev_session_threshold")
        val prevMaxBannerShownKey = intPreferencesKey("feedback_prev_max_banner_shown")
    }
}
