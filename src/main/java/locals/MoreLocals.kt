package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import contact.ContactInfo
import feedback2.AppLocals
import feedback2.FeedbackEntryPoints

/*
 * The locals the More screen (app/home2/HomeScreenKt.kt) reads, under its names: they are the
 * app's locals that the main screen and its tab host provide.
 */

/** The app configuration, whose country configuration says which entries show. */
val LocalSellerInformation: ProvidableCompositionLocal<AppConfigurationProvider> = LocalRemoteConfig

/** The user manager (login state and language tag). */
val LocalCarSearchConfiguration: ProvidableCompositionLocal<ListingActions> = AppLocals.LocalUserManager

/** The feedback entry the screens' content hands on. */
val LocalAppEnvironment: ProvidableCompositionLocal<FeedbackEntryPoints> = LocalHomeNavigator

/** The analytics logger. */
val LocalUserPreferences: ProvidableCompositionLocal<AnalyticsLogger> = AppLocals.LocalAnalytics

/** The current country's configuration as the More screen reads it. */
fun AppConfigurationProvider.config(): ContactInfo = ContactInfo(getCountryConfig())

/** A user is logged in while the user manager holds one. */
fun ListingActions.isLoggedIn(): Boolean = isReady()
