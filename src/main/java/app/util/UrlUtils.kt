package app.util

import app.config.CountryConfiguration

/** The addresses of the site's pages. A base URL ends with its slash, so none is added after it. */
object UrlUtils {
    /** The site's new-car page in the language [languageCode] under [baseUrl], like ".../en/new-car". */
    fun combine(baseUrl: String, languageCode: String): String = baseUrl + languageCode + "/new-car"

    /** The new-car page of the country [region]'s site in [languageCode]; a car's pages lie below it. */
    fun regionPath(region: CountryConfiguration, languageCode: String): String =
        combine(region.countryBaseUrl(), languageCode)
}
