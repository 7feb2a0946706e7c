/*
 * Builds a CarFormOptionsLoader over a real AppPreferences and a fixed country, then checks the
 * options it loads for Saudi Arabia and Qatar. loaderFor creates the DataStore in the rule's
 * temporary folder, wraps the code's registry entry in a CountryConfiguration, and gives the
 * loader a provider that returns that one country. Each test calls loaderFor once, so its store
 * and country are its own.
 */
package app.core

import android.app.Activity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.countries2.CountryRegistry
import app.legacy.LegacyDatabase
import app.listing.BodyType
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The search and sell forms' filter options of the current country.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarFormOptionsLoaderTest {
    /**
     * The rule gives each test a new empty folder, so the preferences file starts absent and
     * nothing stored by one test reaches another.
     */
    @get:Rule val tmp = TemporaryFolder()

    private fun loaderFor(countryCode: String): CarFormOptionsLoader {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val json = Json
        val store = PreferenceDataStoreFactory.create { tmp.root.resolve("p.preferences_pb") }
        val prefs = AppPreferences(context, store, json, DeviceAppConstants(context), LegacyDatabase(context))
        val country = object : CountryConfiguration {
            override val countryCode = countryCode
            // The country's configurations are whatever CountryRegistry holds for the code, so the
            // expected numbers below follow that registry's data.
            override val configurations = CountryRegistry().findByCountryCode(countryCode)
        }
        val provider = object : AppConfigurationProvider {
            // The same country is returned on every call; refresh and applyCountry are no-ops
            // here.
            override fun getCountryConfig(): CountryConfiguration = country
            override suspend fun refresh() = Unit
            override suspend fun applyCountry(activity: Activity) = Unit
        }
        return CarFormOptionsLoader(provider, json, prefs)
    }

    @Test
    fun optionsOfTheCurrentCountryInTheAppLanguage() {
        // The !! fails the test at once if the loader returns null for this country.
        val options = loaderFor("SA").loadCarFormOptions()!!
        assertEquals(listOf(5000, 7500, 10000, 20000, 50000, 100000), options.budgets)
        // Only the count of cc ranges is checked, fifteen for Saudi Arabia, not their bounds.
        assertEquals(15, options.ccRanges.size)
        assertEquals(BodyType(slug = "sedan", label = "Sedan"), options.bodyTypes.first())
    }

    // Qatar's budgets rise from 20,000 to 100,000, as every country's do.
    @Test
    fun qatarBudgetsRiseInOrder() {
        assertEquals(listOf(20000, 30000, 40000, 50000, 75000, 100000), loaderFor("QA").loadCarFormOptions()!!.budgets)
    }
}
