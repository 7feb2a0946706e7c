package app.core

import app.config.AppConfigurationProvider
import app.config.AppCountryConfiguration
import app.config.CountryConfiguration
import app.countries2.CountryRegistry
import app.dto.Tagged
import app.notifications.AppDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the current country configuration; it starts with the "EG" entry.
 */
class CountryConfigProvider(
    private val preferenceManager: Tagged,
    private val countriesData: CountryRegistry,
    appConstants: AppConstants,
    private val moEngageManager: AppDependencies
) : AppConfigurationProvider {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    val countryConfigState: MutableStateFlow<CountryConfiguration> = MutableStateFlow(
        AppCountryConfiguration(countriesData.findByCountryCode("EG"), moEngageManager)
    )

    init {
        scope.launch {
        }
    }

    override fun getCountryConfig(): CountryConfiguration = countryConfigState.value
}
