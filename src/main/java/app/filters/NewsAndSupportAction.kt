/*
 * Logs an analytics event, then opens one of three pages chosen by kind: 0 is support, 1 is the
 * total energies page, and any other value is car news. Each URL comes from a CollectionsUtil
 * helper given the country config's secondaryBaseUrl and key. navigator.openUrl receives it
 * together with a string-resource title and filter.
 */
package app.filters

import app.analytics.AnalyticsLogger
import android.content.res.Resources
import com.brarotia.brarotia_egypt.R
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import home.trackViewAllClick
import app.core.NavigationActions
import app.storage.AnalyticsEvents
import utils.CollectionsUtil
import androidx.navigation.NavBackStackEntry

class NewsAndSupportAction(
    private val analytics: AnalyticsLogger,
    private val searchParams: ListingActions,
    private val navigator: NavigationActions,
    private val resources: Resources,
    private val priceFormatter: AppConfigurationProvider,
    private val key: String,
    private val filter: NavBackStackEntry,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Only the support branch builds its own event: a base bundle from searchParams
                // plus name, page_type and website_section, logged under "contact_support".
                analytics.logEvent(
                    AnalyticsEvents.baseBundle(searchParams).apply {
                        putString("name", "contact_us")
                        putString("page_type", "home")
                        putString("website_section", "buy")
                    },
                    "contact_support",
                )
                // getCountryConfig() is read on every invocation rather than captured when the
                // action is built.
                navigator.openUrl(
                    resources.getString(R.string.str_help_support),
                    CollectionsUtil.helpSupportUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }

            1 -> {
                // The other two branches log through shared helpers, both tagged with searchParams
                // and given analytics last.
                AnalyticsEvents.sendTotalClick(searchParams, "home", analytics)
                navigator.openUrl(
                    resources.getString(R.string.str_total_energies),
                    CollectionsUtil.totalEnergiesUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }

            else -> {
                // Every kind other than 0 and 1 lands here, including negative values.
                trackViewAllClick(searchParams, "latest_car_news", analytics)
                navigator.openUrl(
                    resources.getString(R.string.car_news),
                    CollectionsUtil.garteRiaUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }
        }
    }
}
