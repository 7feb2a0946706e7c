/*
 * Loads one Ad Manager interstitial at a time, tagged with custom targeting taken from a listing,
 * a filter or neither. The public fields cachedAd, isLoading and onDismissed are state shared with
 * InterstitialLoadCallback. loadInterstitial sets isLoading before the asynchronous load starts.
 * The callback then stores cachedAd and clears isLoading when the load ends, and on failure also
 * clears onDismissed. Each targeting key is written both to the request and to a map that is used
 * only for the debug log.
 */
package app.core

import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.listing.ListingModel
import filter.FilterState
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import core.model.enums.CarConditionEnum
import java.lang.ref.WeakReference

/**
 * - Only loads ads for countries in the configured `interstitial_ads_enabled` remote config
 * - Extracts car details (brand, model, year, isImported) from ListingModel for ad targeting
 */
class InterstitialAdManager(
    val activityRef: WeakReference<Activity>,
    private val userManager: ListingActions,
    private val appConfigurationProvider: AppConfigurationProvider,
    private val appConstants: AppConstants,
    private val remoteConfig: CarFormOptionsLoader
) {

    /**
     * The ad unit id is resolved once, at construction, for the interstitial type.
     */
    private val adUnitId: String = adUnitIdFor(
        AdType.INTERSTITIAL
    )
    
    var cachedAd: AdManagerInterstitialAd? = null
    var isLoading = false
    var onDismissed: (() -> Unit)? = null

    /**
     * The country code is searched for as a substring of the raw config string, not as an entry in
     * a parsed list; for example, "EG" matches the value "EG,SA".
     */
    fun isAdEnabledForCountry(): Boolean {
        val currentCountry = appConfigurationProvider.getCountryConfig().countryCode
        val enabledCountries = remoteConfig.remoteConfig.getString("interstitial_ads_enabled")
        return currentCountry in enabledCountries
    }

    fun loadInterstitial(listing: ListingModel?, filter: FilterState?) {
        // If the activity reference has been cleared, the call ends without loading anything.
        val activity = activityRef.get() ?: return

        // Check if ads are enabled for this country
        if (!isAdEnabledForCountry()) {
            Log.d("InterstitialAdManager", "Interstitial ads disabled for: ${appConfigurationProvider.getCountryConfig().countryCode}")
            return
        }
        // A loaded ad that is not loading again is kept
        if (cachedAd != null && !isLoading) {
            return
        }
        if (isLoading) {
            return
        }

        val allParams = mutableMapOf<String, String>()

        val builder = AdManagerAdRequest.Builder()
        builder.addCustomTargeting("brarotia_section", "cars")
        allParams["brarotia_section"] = "cars"
        val country = appConfigurationProvider.getCountryConfig().countryCode.lowercase()
        builder.addCustomTargeting("country", country)
        allParams["country"] = country
        val language = userManager.getTag()
        builder.addCustomTargeting("language", language)
        allParams["language"] = language
        val debug = appConstants.isDebug.toString().lowercase()
        builder.addCustomTargeting("debug", debug)
        allParams["debug"] = debug

        // A listing takes precedence: when one is given, the filter is ignored entirely.
        if (listing != null) {
            listing.vehicleMake?.value?.let {
                builder.addCustomTargeting("brarotia_make", it)
                allParams["brarotia_make"] = it
            }
            listing.vehicleModel?.value?.let {
                builder.addCustomTargeting("brarotia_model", it)
                allParams["brarotia_model"] = it
            }
            // Any imported value other than "yes", including null, targets "false".
            val isImported = (listing.imported?.value == "yes").toString()
            builder.addCustomTargeting("brarotia_imported", isImported)
            allParams["brarotia_imported"] = isImported
            listing.year?.let {
                builder.addCustomTargeting("year", it.toInt().toString())
                allParams["year"] = it.toInt().toString()
            }
            listing.condition?.value?.let {
                val v = it.lowercase()
                builder.addCustomTargeting("condition", v)
                allParams["condition"] = v
            }
            listing.bodyType?.label?.let {
                val v = it.lowercase()
                builder.addCustomTargeting("body_type", v)
                allParams["body_type"] = v
            }
        } else if (filter != null) {
            if (filter.makes.isNotEmpty()) {
                // Several selections become one comma-separated value; for example, makes with
                // values "bmw" and "kia" give "bmw, kia".
                val v = filter.makes.joinToString(", ") { it.value }
                builder.addCustomTargeting("brarotia_make", v)
                allParams["brarotia_make"] = v
            }
            if (filter.models.isNotEmpty()) {
                val v = filter.models.joinToString(", ") { it.value }
                builder.addCustomTargeting("brarotia_model", v)
                allParams["brarotia_model"] = v
            }
            val isImported = filter.isImported.toString()
            builder.addCustomTargeting("brarotia_imported", isImported)
            allParams["brarotia_imported"] = isImported

            // A range of ("2015", "2020") gives "2015-2020", and ("2015", "") gives "2015". If
            // both ends are empty, no year key is added.
            filter.yearRange?.let { (min, max) ->
                val yearValue = when {
                    min.isNotEmpty() && max.isNotEmpty() -> "$min-$max"
                    min.isNotEmpty() -> min
                    max.isNotEmpty() -> max
                    else -> null
                }
                yearValue?.let {
                    builder.addCustomTargeting("year", it)
                    allParams["year"] = it
                }
            }

            // The match covers all three conditions, so for a filter the condition key is always
            // set, "all" included.
            val condition = when (filter.condition) {
                CarConditionEnum.NEW -> "new"
                CarConditionEnum.USED -> "used"
                CarConditionEnum.ALL -> "all"
            }
            builder.addCustomTargeting("condition", condition)
            allParams["condition"] = condition

            if (filter.bodyTypes.isNotEmpty()) {
                // Body types are joined by their own string form, unlike makes and models, which
                // use each entry's value.
                val v = filter.bodyTypes.joinToString(", ")
                builder.addCustomTargeting("body_type", v)
                allParams["body_type"] = v
            }
        } else {
            // With neither a listing nor a filter, only the base keys and imported "false" are
            // sent.
            builder.addCustomTargeting("brarotia_imported", "false")
            allParams["brarotia_imported"] = "false"
        }

        val request = builder.build()

        Log.d("InterstitialAdManager", "Targeting: ${allParams.entries.joinToString(", ") { "${it.key}=${it.value}" }}")

        // This is set before the load call, so a second call made while the ad is loading returns
        // early; the callback clears it when the load ends.
        isLoading = true
        AdManagerInterstitialAd.load(activity, adUnitId, request, InterstitialLoadCallback(this))
    }
}
