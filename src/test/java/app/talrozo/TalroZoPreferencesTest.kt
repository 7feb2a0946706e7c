/*
 * Checks TalroZoPreferences.shouldRefresh against a real DataStore file, setting the stored fetch
 * time back by hand.
 */
package app.talrozo

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The once-a-day refresh policy of the permitted actions.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TalroZoPreferencesTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun refreshesWhenNeverFetchedOrOlderThanADay() = runBlocking {
        // A DataStore file in the rule's fresh folder, so the first check starts with no fetch
        // time and reports a refresh as due.
        val store = PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") }
        val prefs = TalroZoPreferences(store)
        assertTrue(prefs.shouldRefresh())
        prefs.markRefreshed()
        assertFalse(prefs.shouldRefresh())
        // 25 hours ago, one hour past a day, so a refresh is due again.
        store.edit { it[TalroZoPreferences.LAST_FETCH_KEY] = System.currentTimeMillis() - 25 * 3_600_000L }
        assertTrue(prefs.shouldRefresh())
        // 23 hours ago is still within the day, so no refresh is due.
        store.edit { it[TalroZoPreferences.LAST_FETCH_KEY] = System.currentTimeMillis() - 23 * 3_600_000L }
        assertFalse(prefs.shouldRefresh())
    }
}
