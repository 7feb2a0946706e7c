package app.config

import app.dto.Configurations

/**
 * The configuration of one country: its code and its entry of the country registry (hosts,
 * storage buckets, calling code, currency and feature flags).
 */
interface CountryConfiguration {
    val countryCode: String
    val configurations: Configurations
}
