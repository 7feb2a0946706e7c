package network

import config.AppConfigurationProvider
import app.countries2.CountryRegistry
import rest.RetrofitInstance

/**
 * Keeps the default service together with its Retrofit, country and configuration dependencies.
 */
class AuthServiceFactory(
    val defaultService: AuthService,
    val retrofit: RetrofitInstance,
    val countriesData: CountryRegistry,
    val appConfigurationProvider: AppConfigurationProvider
) {
    }
