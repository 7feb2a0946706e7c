package app.config

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Gives the configuration of the country that the app currently runs for.
 */
interface AppConfigurationProvider {
    fun getCountryConfig(): CountryConfiguration

    /** The current country's site, which the in-app web pages open under; it ends with a slash. */
    fun baseUrl(): String = getCountryConfig().countryBaseUrl()

    /** The current country's configuration and each one that replaces it. */
    val countryState: Flow<CountryConfiguration>
        get() = flowOf(getCountryConfig())

    /** Makes the country the user chose (or the default one) the current configuration. */
    suspend fun refresh()

    /**
     * Switches to the country the user just chose and recreates [activity], so every screen is
     * built again for that country.
     */
    suspend fun applyCountry(activity: Activity)
}
