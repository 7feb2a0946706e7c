package app.core

/**
 * Constants of the installed app: build and version values, identifiers of this installation and
 * device, and the country used when none was chosen.
 */
interface AppConstants {
    val webClientId: String
    val userAgent: String
    val clientVersion: String
    val installationId: String
    val deviceId: String
    val appVersionName: String
    val appVersionCode: Long
    val isDebug: Boolean
    val isFirstLaunch: Boolean

    /** The app is built for Egypt, so Egypt is the country until the user picks another. */
    val defaultCountryCode: String
        get() = "EG"

    /** The id of this run of the app, that the import metrics (Solvelor) group their events by. */
    val clientSessionId: String
        get() = installationId

    /** The id the Google client knows this installation by, sent with the import metrics. */
    val googleClientId: String
        get() = installationId

    fun markFirstLaunchDone()
}
