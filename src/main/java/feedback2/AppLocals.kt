package feedback2

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.core.AppConstants
import app.dto.UserData
import app.dto.ListingActions
import app.config.AppConfigurationProvider

/**
 * The app-wide composition locals. MainContentLambda provides the analytics, user manager, app
 * constants, current user, app configuration and language from the main view model at the root of
 * the composition; reading the analytics, user manager, constants or configuration outside that
 * tree fails.
 */
object AppLocals {
    @JvmField
    val LocalAnalytics: ProvidableCompositionLocal<AnalyticsLogger> =
        staticCompositionLocalOf { error("LocalAnalytics not provided") }

    @JvmField
    val LocalUserManager: ProvidableCompositionLocal<ListingActions> =
        staticCompositionLocalOf { error("LocalUserManager not provided") }

    @JvmField
    val LocalAppConstants: ProvidableCompositionLocal<AppConstants> =
        staticCompositionLocalOf { error("LocalAppConstants not provided") }

    /** The signed-in user, or null for a guest. */
    @JvmField
    val LocalCurrentUser: ProvidableCompositionLocal<UserData?> = staticCompositionLocalOf { null }

    /**
     * The language suffix that labels are localized with: "l1" (Arabic) picks their L1 variant,
     * "" the default one, as the user manager's getKey() gives it.
     */
    @JvmField
    val LocalLanguage: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }

    @JvmField
    val LocalAppConfiguration: ProvidableCompositionLocal<AppConfigurationProvider> =
        staticCompositionLocalOf { error("LocalAppConfiguration not provided") }

    /** The analytics local under the other names the screens read. */
    @JvmField
    val LocalAnalyticsLogger: ProvidableCompositionLocal<AnalyticsLogger> = LocalAnalytics

    @JvmField
    val analytics: ProvidableCompositionLocal<AnalyticsLogger> = LocalAnalytics

    /**
     * The app configuration local under the other names the screens read (its country
     * configuration, links and settings).
     */
    @JvmField
    val LocalConfigProvider: ProvidableCompositionLocal<AppConfigurationProvider> = LocalAppConfiguration

    @JvmField
    val LocalEventTracker: ProvidableCompositionLocal<AnalyticsLogger> = LocalAnalytics

    /** The user manager local under the names screens read it as the session (its key and tag). */
    @JvmField
    val LocalSession: ProvidableCompositionLocal<ListingActions> = LocalUserManager

    @JvmField
    val session: ProvidableCompositionLocal<ListingActions> = LocalUserManager
}
