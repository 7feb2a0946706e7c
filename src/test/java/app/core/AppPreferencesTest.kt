/*
 * Exercises AppPreferences against a real preferences DataStore file in a JUnit temp folder, under
 * Robolectric with a plain Application. Blank AppConstants and a LegacyDatabase are passed in. The
 * tests cover the country code's lookup order, the first-open flag's returned previous value, the
 * migration's effect on stored keys, and the language chosen from the app locale.
 */
package app.core

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.legacy.LegacyDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app's preference manager over a real preferences DataStore in a temp file.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPreferencesTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The lazy is needed because the TemporaryFolder rule creates its folder only after the test
     * instance is built. The new file is deleted at once so DataStore starts with no file.
     */
    private val store by lazy { PreferenceDataStoreFactory.create { tmp.newFile("app.preferences_pb").also { it.delete() } } }
    private val constants = object : AppConstants {
        override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
        override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
        override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
        override fun markFirstLaunchDone() {}
    }
    /**
     * This is lazy because it needs the store, which is lazy too.
     */
    private val prefs by lazy { AppPreferences(context, store, Json, constants, LegacyDatabase(context)) }

    @Test
    fun countryCodeComesFromChoiceThenLegacyThenDefault() = runBlocking {
        // With no selection and no legacy value, the code falls back to "EG".
        assertEquals("EG", prefs.getCountryCode())
        // The legacy value lives in the "<package>_preferences" SharedPreferences under
        // "country_code". commit() writes synchronously, so the next read already sees "SA".
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("country_code", "SA").commit()
        assertEquals("SA", prefs.getCountryCode())
        // A saved selection outranks the legacy value.
        prefs.saveSelectedCountry("AE")
        assertEquals("AE", prefs.getCountryCode())
    }

    @Test
    fun firstOpenReturnsThePreviousFlag() = runBlocking {
        // Each call returns the flag stored before it: null at first, then true, then false.
        assertNull(prefs.markFirstOpenRecorded(true))
        assertEquals(true, prefs.markFirstOpenRecorded(false))
        assertEquals(false, prefs.markFirstOpenRecorded(true))
    }

    @Test
    fun migrationSetsItsFlagAndClearsOnlyTheUser() = runBlocking {
        // A user JSON and a country are seeded before migration so the test can show that only the
        // user is removed.
        store.edit { it[AppPreferences.userJsonKey] = "{}"; it[AppPreferences.selectedCountryCodeKey] = "AE" }
        prefs.runMigration()
        val data = store.data.first()
        assertNull(data[AppPreferences.userJsonKey])
        assertEquals(true, data[AppPreferences.migrationPerformedKey])
        assertEquals("AE", data[AppPreferences.selectedCountryCodeKey])
        assertNull(prefs.getUser())
    }

    @Test
    fun arabicLocaleSelectsTheL1Suffix() {
        // The language is read on each access: the same instance reports "ar" and "l1" once the
        // application locale changes.
        assertEquals("en", prefs.languageCode)
        assertEquals("", prefs.languageSuffix)
        context.getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        assertEquals("ar", prefs.languageCode)
        assertTrue(prefs.languageSuffix == "l1")
    }
}
