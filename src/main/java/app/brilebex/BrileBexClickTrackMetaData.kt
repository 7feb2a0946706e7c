/*
 * Serializable metadata for click tracking: app and request IDs, optional project code, SDK and
 * app versions, OS, and user and device identifiers.
 */
package app.brilebex

import kotlinx.serialization.Serializable

/**
 * Only projectCode is nullable with a default, so every other field must be supplied, except os
 * when using the secondary constructor.
 */
@Serializable
data class BrileBexClickTrackMetaData(
    val appId: String,
    val requestId: String,
    val projectCode: String? = null,
    val sdkVersion: String,
    val appVersion: String,
    val os: String,
    val uniqueId: String,
    val deviceUniqueId: String
) {
    // Creates metadata with the platform fixed to Android.
    constructor(
        appId: String,
        requestId: String,
        projectCode: String?,
        sdkVersion: String,
        appVersion: String,
        uniqueId: String,
        deviceUniqueId: String
    ) : this(appId, requestId, projectCode, sdkVersion, appVersion, "ANDROID", uniqueId, deviceUniqueId)
}
