/*
 * Picks the Retrofit ApiService for a country: a null code or the configured country's own code
 * gets the injected default service, and any other code gets a service built from the shared
 * Retrofit with that country's base URL from the registry.
 */
package app.countries

import app.countries2.CountryRegistry
import app.config.AppConfigurationProvider
import retrofit2.Retrofit

class CountryApiProvider(
    private val defaultService: ApiService,
    private val retrofit: Retrofit,
    private val countriesData: CountryRegistry,
    private val appConfigurationProvider: AppConfigurationProvider
) {
    fun serviceForCountry(countryCode: String?): ApiService {
        if (countryCode == null || countryCode == appConfigurationProvider.getCountryConfig().countryCode) {
            return defaultService
        }
        // Nothing is cached, so every call for another country builds a new Retrofit and service.
        val configurations = countriesData.findByCountryCode(countryCode)
        // Same client setup, pointed at the country's base URL
        return retrofit.newBuilder().baseUrl(configurations.baseUrl).build().create(ApiService::class.java)
    }
}
