/*
 * Calls PreferenceConfigLoader directly as a FlowCollector with hand-built Preferences, and
 * records what it forwards into emitted. Mode 0 reads the financing rates key and mode 1 the user
 * key. A loader built per call shows what one Preferences value turns into on its own.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.legacy.LegacyDatabase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The stored financing rates and user are decoded with the preferences' Json: a malformed rates
// string reads as no rates, a malformed user fails.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceConfigLoaderTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val constants = object : AppConstants {
        override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
        override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
        override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
        override fun markFirstLaunchDone() {}
    }
    /**
     * The store is created lazily because the TemporaryFolder rule only makes its folder once a
     * test starts, and newFile throws before that.
     */
    private val prefs by lazy {
        val store = PreferenceDataStoreFactory.create { tmp.newFile("app.preferences_pb").also { it.delete() } }
        AppPreferences(context, store, Json, constants, LegacyDatabase(context))
    }
    private val emitted = mutableListOf<Any?>()
    /**
     * Each value the loader passes on, null included, is appended in order.
     */
    private val next = FlowCollector<Any?> { emitted.add(it) }

    @Test
    fun malformedRatesReadAsNoneAndAMissingUserAsNull() = runBlocking {
        // An unparsable rates string is forwarded as null, not thrown.
        PreferenceConfigLoader(next, prefs, 0).emit(mutablePreferencesOf(AppPreferences.carFinancingRatesKey to "{not json"))
        // With no user key stored, mode 1 forwards null.
        PreferenceConfigLoader(next, prefs, 1).emit(mutablePreferencesOf())
        // One null per emit, rates first, then user.
        assertEquals(listOf(null, null), emitted)
    }

    @Test(expected = SerializationException::class)
    fun aMalformedUserFails() = runBlocking {
        // The same malformed text under the user key must throw a SerializationException out of
        // emit.
        PreferenceConfigLoader(next, prefs, 1).emit(mutablePreferencesOf(AppPreferences.userJsonKey to "{not json"))
    }
}
