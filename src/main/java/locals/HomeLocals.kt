package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.config.AppConfigurationProvider
import feedback2.FeedbackEntryPoints

/** The app configuration (the country's feature flags) that the screens read. */
val LocalRemoteConfig: ProvidableCompositionLocal<AppConfigurationProvider> =
    staticCompositionLocalOf { error("LocalRemoteConfig not provided") }

/**
 * The feedback entry the home screen hands to its content (whether the feedback banner shows, and
 * what opens the feedback flow). Where the main screen provides none, no banner shows and the
 * feedback flow is not opened.
 */
val LocalHomeNavigator: ProvidableCompositionLocal<FeedbackEntryPoints> =
    staticCompositionLocalOf { FeedbackEntryPoints(false) {} }
