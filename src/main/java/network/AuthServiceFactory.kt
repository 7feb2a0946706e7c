/*
 * Bundles a default auth service with a Retrofit instance, country registry and configuration
 * provider, exposed as properties.
 */
package network

import app.config.AppConfigurationProvider
import app.countries2.CountryRegistry
import retrofit2.Retrofit

class AuthServiceFactory(
    val defaultService: AuthService,
    val retrofit: Retrofit,
    val countriesData: CountryRegistry,
    val appConfigurationProvider: AppConfigurationProvider
) {
    }
