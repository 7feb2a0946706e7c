/*
 * Chooses the search API client for a country. When the code is null or equals the configured
 * country's code, the injected default service is returned. For any other code, a new Retrofit
 * service is built against that country's search module base URL. Its HTTP client is copied from
 * the lazily provided OkHttpClient and gains an interceptor that sets a Basic Authorization header
 * on every request. Nothing is cached, so each non-default call builds a fresh client and service.
 */
package net.garrobex

import app.countries2.CountryRegistry
import app.config.AppConfigurationProvider
import app.searchapi.SearchService as ApiService
import dagger.Lazy
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiServiceProvider(
    val defaultService: ApiService,
    val retrofit: Retrofit,
    val countriesData: CountryRegistry,
    val appConfigurationProvider: AppConfigurationProvider,
    val defaultOkHttpClient: Lazy<OkHttpClient>
) {

    fun createService(countryCode: String?): ApiService {
        // The comparison is case-sensitive string equality, so a code that differs from the
        // configured one only in letter case takes the rebuild path.
        if (countryCode == null || countryCode == appConfigurationProvider.getCountryConfig().countryCode) {
            return defaultService
        }

        val configurations = countriesData.findByCountryCode(countryCode)
        // The username and password come from getCountryConfig(), and they are encoded as
        // ISO-8859-1 before Base64.
        val credentials: String = Credentials.basic(
            appConfigurationProvider.getCountryConfig().username(), appConfigurationProvider.getCountryConfig().password(), Charsets.ISO_8859_1
        )
        // newBuilder on the default client returns a copy, so the added interceptor affects only
        // this copy and not the shared default client.
        val okHttpClient: OkHttpClient = defaultOkHttpClient.get().newBuilder()
            .apply {
                interceptors().add(Interceptor { it.proceed(it.request().newBuilder().header("Authorization", credentials).build()) })
            }
            .build()

        // Kind 0 makes the adapter treat the client as the delegate itself rather than as a
        // provider of one.
        val adaptedCall = CallFactoryAdapter(okHttpClient, 0)

        return retrofit.newBuilder()
            .baseUrl(configurations.searchModuleBaseUrl)
            .callFactory(adaptedCall)
            .build()
            .create(ApiService::class.java)
    }


    /**
     * The name of the country's listing index on the search module (the registry's
     * "brarotia_<country>_listings_live" entry); uses the same default-versus-country rule as
     * createService.
     */
    fun indexFor(countryCode: String?): String {
        return if (countryCode == null || countryCode == appConfigurationProvider.getCountryConfig().countryCode) {
            appConfigurationProvider.getCountryConfig().searchIndex()
        } else {
            countriesData.findByCountryCode(countryCode).cloudStorageBucket
        }
    }
}
