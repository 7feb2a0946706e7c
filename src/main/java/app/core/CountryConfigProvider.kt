package app.core

import app.config.AppConfigurationProvider
import app.config.AppCountryConfiguration
import app.config.CountryConfiguration
import app.countries2.CountryRegistry
import app.notifications.AppDependencies
import android.app.Activity
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the current country configuration; it starts with the "EG" entry and then follows the
 * country stored in the preferences (the user's choice, else the legacy or default country).
 */
class CountryConfigProvider(
    private val preferenceManager: AppPreferences,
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
            refresh()
        }
    }

    override fun getCountryConfig(): CountryConfiguration = countryConfigState.value

    override val countryState: Flow<CountryConfiguration>
        get() = countryConfigState

    override suspend fun refresh() {
        val countryCode = preferenceManager.getCountryCode()
        countryConfigState.value = AppCountryConfiguration(countriesData.findByCountryCode(countryCode), moEngageManager)
    }

    override suspend fun applyCountry(activity: Activity) {
        refresh()
        // A recreated activity keeps its view models (its own and its screens'), built for the old
        // country: they are dropped first, so every screen is built again for the new one (not
        // through an activity already destroyed, whose recreate does nothing).
        withContext(Dispatchers.Main) {
            if (!activity.isDestroyed) (activity as? ViewModelStoreOwner)?.viewModelStore?.clear()
            activity.recreate()
        }
    }
}
