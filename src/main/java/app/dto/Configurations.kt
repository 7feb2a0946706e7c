package app.dto

/**
 * One country's entry of the country registry: its hosts, storage buckets, calling code and
 * currency, followed by its feature flags in the registry's fixed order.
 */
class Configurations(
    val countryCode: String,
    val baseUrl: String,
    val apiBaseUrl: String,
    val name: String,
    val localizedName: String,
    val uriScheme: String,
    val countryFlagUrl: String,
    val countryCallingCode: String,
    val currencyCode: String,
    val cloudStorageBucket: String,
    val searchModuleBaseUrl: String,
    val makesBucket: String,
    val modelsBucket: String,
    val trimsBucket: String,
    val locationsBucket: String,
    val solvelorUrl: String,
    vararg val featureFlags: Boolean
)
