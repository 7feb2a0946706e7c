package app.config

import android.app.Activity

/**
 * Gives the configuration of the country that the app currently runs for.
 */
interface AppConfigurationProvider {
    fun getCountryConfig(): CountryConfiguration

    /** Makes the country the user chose (or the default one) the current configuration. */
    suspend fun refresh()

    /**
     * Switches to the country the user just chose and recreates [activity], so every screen is
     * built again for that country.
     */
    suspend fun applyCountry(activity: Activity)
}
