/*
 * Opens one of seven service links through navigator.openLink, picked by kind 0 to 5 or by a
 * fallback for any other value. Each branch pairs a string-resource title with a URL from a
 * CollectionsUtil helper. The helper gets the country config's secondaryBaseUrl and key, and
 * filter is passed along unchanged. No analytics event is logged in any branch.
 */
package app.filters

import android.content.res.Resources
import com.brarotia.brarotia_egypt.R
import app.config.AppConfigurationProvider
import app.core.NavigationActions
import utils.CollectionsUtil
import androidx.navigation.NavBackStackEntry

class ServiceMenuAction(
    private val navigator: NavigationActions,
    private val resources: Resources,
    private val priceFormatter: AppConfigurationProvider,
    private val key: String,
    private val filter: NavBackStackEntry,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // kind is not range-checked: any value outside 0..5, negatives included, takes the else
        // branch and opens the financing offers URL.
        when (kind) {
            0 -> {
                // Kind 0 and the fallback share the R.string.car_financing title. Only their URLs
                // differ: carFinancingUrl here, financingOffersUrl below.
                navigator.openLink(
                    resources.getString(R.string.car_financing),
                    CollectionsUtil.carFinancingUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }

            1 -> {
                navigator.openLink(
                    resources.getString(R.string.car_comparison),
                    CollectionsUtil.carComparisonUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }

            // Each branch calls getCountryConfig() again, so the base URL is read fresh on every
            // invocation rather than stored in a field.
            2 -> {
                navigator.openLink(
                    resources.getString(R.string.new_car_prices),
                    CollectionsUtil.newCarPricesUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }

            3 -> {
                navigator.openLink(
                    resources.getString(R.string.used_car_price),
                    CollectionsUtil.usedCarPriceUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }

            4 -> {
                navigator.openLink(
                    resources.getString(R.string.electric_cars),
                    CollectionsUtil.electricCarsUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }

            5 -> {
                navigator.openLink(
                    resources.getString(R.string.car_reviews),
                    CollectionsUtil.carReviewsUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }

            else -> {
                // This title repeats kind 0's, so both menu entries show the same text. Only the
                // URL helper tells them apart.
                navigator.openLink(
                    resources.getString(R.string.car_financing),
                    CollectionsUtil.financingOffersUrl(priceFormatter.getCountryConfig().secondaryBaseUrl(), key),
                    filter,
                )
            }
        }
    }
}
