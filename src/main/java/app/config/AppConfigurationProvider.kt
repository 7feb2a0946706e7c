package app.config

/**
 * Gives the configuration of the country that the app currently runs for.
 */
interface AppConfigurationProvider {
    fun getCountryConfig(): CountryConfiguration
}
