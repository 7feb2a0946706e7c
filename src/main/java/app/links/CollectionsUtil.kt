package app.links

import app.config.CountryConfiguration
import app.config.baseUrl

/**
 * The web pages of the country's site that the More screen opens in the in-app web page, under the
 * More screen's names: the same pages as the home's (utils.CollectionsUtil, at the paths that
 * app.urls.SiteUrls lists), on the country's site and in the language code; the tow trucks are the
 * site's roadside assistance.
 */
object CollectionsUtil {
    private val site = utils.CollectionsUtil

    fun carFinancingUrl(country: CountryConfiguration, languageCode: String) = site.financingOffersUrl(country.baseUrl(), languageCode)
    fun usedCarFinancingUrl(country: CountryConfiguration, languageCode: String) = site.carFinancingUrl(country.baseUrl(), languageCode)
    /** The showrooms page; the callers add "-authorized" or "-new" for those lists. */
    fun showroomsUrl(country: CountryConfiguration, languageCode: String) = site.showroomsUrl(country.baseUrl(), languageCode)
    fun carComparisonUrl(country: CountryConfiguration, languageCode: String) = site.carComparisonUrl(country.baseUrl(), languageCode)
    fun carReviewsUrl(country: CountryConfiguration, languageCode: String) = site.carReviewsUrl(country.baseUrl(), languageCode)
    /** The car news. */
    fun garteRiaUrl(country: CountryConfiguration, languageCode: String) = site.garteRiaUrl(country.baseUrl(), languageCode)
    fun electricCarsUrl(country: CountryConfiguration, languageCode: String) = site.electricCarsUrl(country.baseUrl(), languageCode)
    fun usedCarPricesUrl(country: CountryConfiguration, languageCode: String) = site.usedCarPriceUrl(country.baseUrl(), languageCode)
    fun newCarPricesUrl(country: CountryConfiguration, languageCode: String) = site.newCarPricesUrl(country.baseUrl(), languageCode)
    fun towTrucksUrl(country: CountryConfiguration, languageCode: String) = "${country.baseUrl()}$languageCode/roadside-assistance"
    fun contactUrl(country: CountryConfiguration, languageCode: String) = site.helpSupportUrl(country.baseUrl(), languageCode)
}
