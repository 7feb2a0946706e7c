package app.config

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The country configuration under the name the More screen's handlers read it by: its site, its
 * name in the user's language and its currency (app/more/MoreItemClick.kt, MoreNavigationRoute.kt).
 */
typealias ContactInfo = CountryConfiguration

/** The country's site, ending in a slash; the language code and a page path follow it. */
fun CountryConfiguration.baseUrl(): String = countryBaseUrl()

/** The country's name in the app's language: the Arabic one for language suffix "l1". */
fun CountryConfiguration.linkFor(languageSuffix: String): String =
    if (languageSuffix == "l1") configurations.localizedName else configurations.name

/** The configuration of the country the app runs for. */
fun AppConfigurationProvider.contactInfo(): CountryConfiguration = getCountryConfig()

/**
 * Restarts the app for the country just chosen (the More screen's RestartApp): the configuration
 * takes the stored country, and the activity behind [context] gives way to a new one in a new task,
 * on that activity's lifecycle scope. A recreated activity would keep its view models, built for the
 * old country (the home's price ranges were the old country's).
 */
fun AppConfigurationProvider.open(context: android.content.Context) {
    val activity = context as? androidx.activity.ComponentActivity ?: return
    activity.lifecycleScope.launch {
        refresh()
        activity.startActivity(android.content.Intent.makeRestartActivityTask(activity.componentName))
        activity.finish()
    }
}
