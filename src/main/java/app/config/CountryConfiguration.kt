package app.config

import android.app.Activity
import app.dto.Configurations
import java.util.Locale

/**
 * The configuration of one country: its code and its entry of the country registry (hosts,
 * storage buckets, calling code, currency and feature flags).
 */
interface CountryConfiguration {
    val countryCode: String
    val configurations: Configurations

    /** The code of the country the app now runs for; the same as [countryCode]. */
    val selectedCountryCode: String
        get() = countryCode

    fun countryName(): String = configurations.name

    /** The country's international calling code, such as "+20". */
    fun dialCode(): String = configurations.countryCallingCode

    fun currencyCode(): String = configurations.currencyCode

    /**
     * The country's main API (listings, ads, profile data): the registry's baseUrl (/api/surge/),
     * the root that app.countries.CountryApiProvider builds another country's ApiService on.
     */
    fun apiBaseUrl(): String = configurations.baseUrl

    /**
     * The root of the country's API (its /api/) that the account services (AuthService,
     * ProfileService) name their paths under: ProfileService's current user is surge/auth/current,
     * in the auth routes whose reset link MainViewModel reads at /api/surge/auth/password/edit.
     */
    fun secondaryBaseUrl(): String = configurations.apiBaseUrl

    /** The host of the imported-car and finance service (Solvelor) of the country. */
    fun importBaseUrl(): String = configurations.solvelorUrl

    /** The host of the country's search module, where the listing search API runs. */
    fun listingBaseUrl(): String = configurations.searchModuleBaseUrl

    /** Forgets the signed-in user that this country's tracking knows; called on logout. */
    fun clear() {}

    /** The search module's index of the country's listings. */
    fun searchIndex(): String = configurations.cloudStorageBucket

    /**
     * Whether the home screen shows the featured dealers: the registry's flags are unnamed; the
     * second, set for Egypt alone, is taken for them.
     */
    fun isDealersEnabled(): Boolean = configurations.featureFlags[1]

    /**
     * Whether the search results may show the total banner: the first of the registry's unnamed
     * flags, which every country but Oman sets, is taken for it.
     */
    fun isBannerEnabled(): Boolean = configurations.featureFlags[0]

    /**
     * Whether a listing's details page shows its financing section: the third of the registry's
     * unnamed flags, set for Egypt alone (whose finance service the section's form reaches), is taken for it.
     */
    fun isFastTrackEnabled(): Boolean = configurations.featureFlags[2]

    /** The country's site, under which its countries service answers. */
    fun countryBaseUrl(): String = configurations.uriScheme

    /**
     * The Basic-auth user, password and API key of the search and seller services: no country
     * entry of the registry carries them, so they are empty.
     */
    fun username(): String = ""

    fun password(): String = ""

    fun apiKey(): String = ""

    /**
     * Gives [activity]'s resources this country's region, keeping their language, so numbers,
     * dates and currencies read as in the country; resources already in it stay as they are.
     */
    fun applyTo(activity: Activity) {
        val resources = activity.resources
        val configuration = resources.configuration
        val current = configuration.locales[0]
        if (current.country == countryCode) return
        configuration.setLocale(Locale.Builder().setLocale(current).setRegion(countryCode).build())
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
