package app.links

import app.config.CountryConfiguration
import app.config.baseUrl

/**
 * The web pages of the country's site that the More screen opens in the in-app web page: each is
 * the site, the language code and the section's path, as MoreItemClick builds its other pages
 * ("<site><lang>/car/used-prices/evaluate"). The section paths are the entries' names in the
 * site's form; "finance-new-car" is the financing page the web view knows by its URL.
 */
object CollectionsUtil {
    private fun page(country: CountryConfiguration, languageCode: String, path: String): String =
        "${country.baseUrl()}$languageCode/$path"

    fun carFinancingUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "finance-new-car")
    fun usedCarFinancingUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "finance-used-car")
    /** The showrooms page; the callers add "-authorized" or "-new" for those lists. */
    fun showroomsUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "showrooms")
    fun carComparisonUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "car-comparison")
    fun carReviewsUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "car-reviews")
    /** The car news. */
    fun garteRiaUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "news")
    fun electricCarsUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "electric-cars")
    fun usedCarPricesUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "car/used-prices")
    fun newCarPricesUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "new-car/prices")
    fun towTrucksUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "tow-trucks")
    fun contactUrl(country: CountryConfiguration, languageCode: String) = page(country, languageCode, "contact-us")
}
