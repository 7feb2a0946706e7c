package utils

import java.net.URI

/**
 * The addresses of the site's pages that the home screen opens in the in-app browser, built from a
 * country's configured base URL and the language key. The pages stand on the base URL's host (its
 * path is the account API's), under the language, at the paths that app.urls.SiteUrls lists for
 * them: https://host/en/car/used-prices, https://host/en/car-finance/finance-new-car, ...; the news
 * alone puts the language after its section, https://host/news/en/.
 */
object CollectionsUtil {
    /** The site's root, the base URL's scheme and host: "https://eg.autos.example/api/surge/" gives "https://eg.autos.example/". */
    private fun siteRoot(baseUrl: String): String = URI(baseUrl).let { "${it.scheme}://${it.authority}/" }

    private fun page(baseUrl: String, key: String, path: String): String = "${siteRoot(baseUrl)}$key/$path"

    /** The used-car financing page (the home's ServiceMenuAction kind 0, its used-car financing entry). */
    fun carFinancingUrl(baseUrl: String, key: String): String = page(baseUrl, key, "car-finance/finance-used-car")

    /** The new-car financing page (ServiceMenuAction's last kind, the home's car financing tile). */
    fun financingOffersUrl(baseUrl: String, key: String): String = page(baseUrl, key, "car-finance/finance-new-car")

    fun carComparisonUrl(baseUrl: String, key: String): String = page(baseUrl, key, "new-car/compare")

    fun newCarPricesUrl(baseUrl: String, key: String): String = page(baseUrl, key, "car/all-prices")

    fun usedCarPriceUrl(baseUrl: String, key: String): String = page(baseUrl, key, "car/used-prices")

    fun electricCarsUrl(baseUrl: String, key: String): String = page(baseUrl, key, "electric-car")

    /** A new car's page by its make's and model's slugs, as SiteUrls' new-car/kia/sportage. */
    fun newCarUrl(baseUrl: String, key: String, make: String, model: String): String = page(baseUrl, key, "new-car/$make/$model")

    fun carReviewsUrl(baseUrl: String, key: String): String = page(baseUrl, key, "review")

    fun helpSupportUrl(baseUrl: String, key: String): String = page(baseUrl, key, "contact-us")

    fun garteRiaUrl(baseUrl: String, key: String): String = "${siteRoot(baseUrl)}news/$key/"

    /** The used-car showrooms; "-new" and "-authorized" after it are the new-car and authorized ones. */
    fun showroomsUrl(baseUrl: String, key: String): String = page(baseUrl, key, "showroom")
}
