package services

import app.config.AppConfigurationProvider
import app.countries2.CountryRegistry
import app.imports.ImportApi
import retrofit2.Retrofit

/**
 * Keeps the import service built on the current country's import host together with the Retrofit,
 * country and configuration dependencies it was built from.
 */
class OvationServiceFactory(
    val defaultService: ImportApi,
    val retrofit: Retrofit,
    val countriesData: CountryRegistry,
    val appConfigurationProvider: AppConfigurationProvider,
) {
    /** The service the stored metrics are sent through. */
    val service: ImportApi
        get() = defaultService
}
