package net.garrobex

import app.countries2.CountryRegistry
import app.ui.lambdas.ApiConstants
import iq.AppConfigurationProvider
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import vr.Provider

class ApiServiceProvider(
    val defaultService: ApiService,
    val retrofit: Retrofit,
    val countriesData: CountryRegistry,
    val appConfigurationProvider: AppConfigurationProvider,
    val defaultOkHttpClient: Provider<*>
) {

    /**
     * For other countries a new client and Retrofit service are built on each call; nothing is
     * cached.
     */
    fun createService(countryCode: String?): ApiService {
        // A null code or the configured default code reuses the prebuilt service.
        if (countryCode == null || countryCode == appConfigurationProvider.configurations.currencyUnitL1) {
            return defaultService
        }

        val configurations = countriesData.findByCountryCode(countryCode)
        val credentials: String = Credentials.basic(
            configurations.searchUser, configurations.searchPassword, ApiConstants.charset
        )
        // newBuilder keeps the shared client's connection pool and dispatcher, adding only this
        // country's basic-auth interceptor.
        val okHttpClient: OkHttpClient = (defaultOkHttpClient.get() as OkHttpClient).newBuilder()
            .apply {
                interceptors().add(AuthInterceptor(credentials))
            }
            .build()

        // Kind 0 makes the adapter use this client directly.
        val adaptedCall = CallFactoryAdapter(okHttpClient, 0)

        return retrofit.newBuilder()
            .baseUrl(configurations.searchUrl)
            .callFactory(adaptedCall)
            .build()
            .create(ApiService::class.java)
    }


    /**
     * Uses the same default-versus-country rule as createService.
     */
    fun getPhoneCode(countryCode: String?): String {
        return if (countryCode == null || countryCode == appConfigurationProvider.configurations.currencyUnitL1) {
            appConfigurationProvider.configurations.isCarPricesEnabled
        } else {
            countriesData.findByCountryCode(countryCode).listingIndex
        }
    }
}
