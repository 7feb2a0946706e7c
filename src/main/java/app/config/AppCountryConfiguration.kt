package app.config

import app.dto.Configurations
import app.notifications.AppDependencies
import com.moengage.core.MoECoreHelper

/**
 * The configuration of the country the app runs for: its entry of the country registry, with the
 * MoEngage dependencies that country-specific tracking goes through.
 */
class AppCountryConfiguration(
    override val configurations: Configurations,
    val moEngageManager: AppDependencies,
) : CountryConfiguration {
    override val countryCode: String
        get() = configurations.countryCode

    /** The signed-out user is logged out of MoEngage too. */
    override fun clear() {
        MoECoreHelper.logoutUser(moEngageManager.application)
    }
}
