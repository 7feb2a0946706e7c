package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.config.AppConfigurationProvider
import ui.nav.NavHostHolder

/** The app configuration (the country's feature flags) that the screens read. */
val LocalRemoteConfig: ProvidableCompositionLocal<AppConfigurationProvider> =
    staticCompositionLocalOf { error("LocalRemoteConfig not provided") }

/** The root host's holder, through which the home screen opens the screens outside the tabs. */
val LocalHomeNavigator: ProvidableCompositionLocal<NavHostHolder> =
    staticCompositionLocalOf { error("LocalHomeNavigator not provided") }
