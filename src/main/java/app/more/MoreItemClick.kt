/*
 * Turns a fixed integer actionId into one navigation on the More screen. It logs an analytics
 * click with a label for that item, looks up a title in string resources, builds a web URL from
 * languageConfig and languageCode, and passes the title and URL to navController.navigateToWeb.
 * Because the class implements () -> Unit, the route composable builds one instance per item and
 * hands it to the screen as that item's click callback. All inputs are fixed at construction, so
 * an instance repeats the same navigation each time it is invoked.
 */
package app.more

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.config.ContactInfo
import app.config.baseUrl
import app.links.CollectionsUtil
import app.dto.ListingActions
import app.storage.AnalyticsEvents
import app.tracking.StringResources
import app.core.navigateToWeb
import com.brarotia.brarotia_egypt.R
import androidx.navigation.NavController

/**
 * This is a click handler for one More-screen item, chosen by actionId. Each branch logs a click,
 * then opens a localized title and a URL built for languageCode in the in-app web page.
 */
class MoreItemClick(
    private val analytics: AnalyticsLogger,
    private val session: ListingActions,
    private val navController: NavController,
    private val context: Context,
    private val languageConfig: ContactInfo,
    private val languageCode: String,
    private val actionId: Int
) : () -> Unit {

    /**
     * Each branch logs before it navigates, so the click is recorded even if navigation later
     * throws. The title comes from the Context's resources and follows that Context's locale,
     * while the URL follows languageCode, so the two are chosen independently of each other.
     */
    override fun invoke() {
        // Ids 0 to 12 each have their own branch. Id 13, and any other value including negatives,
        // falls to the else branch and opens used car showrooms, so an unknown id never throws.
        when (this.actionId) {
            1 -> { // New Car Financing
                StringResources.logClick(this.session, "new_car_financing", this.analytics)
                val title = this.context.getString(R.string.car_financing)
                val url = CollectionsUtil.carFinancingUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
            2 -> { // Used Car Financing
                StringResources.logClick(this.session, "used_car_financing", this.analytics)
                val title = this.context.getString(R.string.used_car_financing)
                val url = CollectionsUtil.usedCarFinancingUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
            0 -> { // Authorized Showrooms
                StringResources.logClick(this.session, "authorized_car_dealers", this.analytics)
                val title = this.context.getString(R.string.authorized_car_showrooms)
                // Three items share showroomsUrl and differ only by suffix: 0 appends
                // "-authorized", 12 appends "-new" and the else branch uses it bare, so a change
                // to showroomsUrl moves all three pages.
                val url = CollectionsUtil.showroomsUrl(this.languageConfig, this.languageCode) + "-authorized"
                this.navController.navigateToWeb(title, url)
            }
            3 -> { // Car Evaluation
                StringResources.logClick(this.session, "car_evaluation", this.analytics)
                val title = this.context.getString(R.string.car_evaluation)
                // The path is built inline rather than through CollectionsUtil. No separator is
                // inserted between the base and the language, so baseUrl() must end in a slash:
                // base "B/" with code "ar" gives "B/ar/car/used-prices/evaluate".
                val baseUrl = this.languageConfig.baseUrl()
                val url = "$baseUrl${this.languageCode}/car/used-prices/evaluate"
                this.navController.navigateToWeb(title, url)
            }
            4 -> { // Car Comparison
                StringResources.logClick(this.session, "car_comparison", this.analytics)
                val title = this.context.getString(R.string.car_comparison)
                val url = CollectionsUtil.carComparisonUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
            5 -> { // Car Reviews
                StringResources.logClick(this.session, "car_reviews", this.analytics)
                val title = this.context.getString(R.string.car_reviews)
                val url = CollectionsUtil.carReviewsUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
            6 -> { // Latest Car News
                StringResources.logClick(this.session, "latest_car_news", this.analytics)
                val title = this.context.getString(R.string.latest_car_news)
                val url = CollectionsUtil.garteRiaUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
            7 -> { // Maintenance Centres
                StringResources.logClick(this.session, "maintenance_centres", this.analytics)
                val title = this.context.getString(R.string.maintenance_centres)
                val baseUrl = this.languageConfig.baseUrl()
                // Same inline pattern as the evaluation item: base "B/" with code "en" gives
                // "B/en/maintenances-center".
                val url = "$baseUrl${this.languageCode}/maintenances-center"
                this.navController.navigateToWeb(title, url)
            }
            8 -> { // Electric Cars
                // Unlike the other branches, this one builds its event by hand. It starts from the
                // session's base bundle, adds page_type "more_screen" and value "electric_cars",
                // and sends a "click" event straight to the logger.
                val bundle: Bundle = AnalyticsEvents.baseBundle(this.session).apply {
                    this.putString("page_type", "more_screen")
                    this.putString("value", "electric_cars")
                }
                this.analytics.logEvent(bundle, "click")
                val title = this.context.getString(R.string.electric_cars)
                val url = CollectionsUtil.electricCarsUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
            9 -> { // Used Car Prices
                StringResources.logClick(this.session, "used_car_prices", this.analytics)
                val title = this.context.getString(R.string.used_car_prices)
                val url = CollectionsUtil.usedCarPricesUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
            10 -> { // New Car Prices
                StringResources.logClick(this.session, "new_car_prices", this.analytics)
                // The logged label stays "new_car_prices" whatever the title resource holds, so
                // renaming that resource leaves analytics unchanged.
                val title = this.context.getString(R.string.new_car_prices_2024_2025)
                val url = CollectionsUtil.newCarPricesUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
            11 -> { // Changes in Car Price
                StringResources.logClick(this.session, "changes_in_car_price", this.analytics)
                val title = this.context.getString(R.string.new_car_price_changes)
                val baseUrl = this.languageConfig.baseUrl()
                // Inline again: base "B/" with code "en" gives "B/en/new-car/price-change".
                val url = "$baseUrl${this.languageCode}/new-car/price-change"
                this.navController.navigateToWeb(title, url)
            }
            12 -> { // New Car Showrooms
                StringResources.logClick(this.session, "new_car_showrooms", this.analytics)
                val title = this.context.getString(R.string.new_car_showrooms)
                val url = CollectionsUtil.showroomsUrl(this.languageConfig, this.languageCode) + "-new"
                this.navController.navigateToWeb(title, url)
            }
            else -> { // Used Car Showrooms
                StringResources.logClick(this.session, "used_car_showrooms", this.analytics)
                val title = this.context.getString(R.string.used_car_showrooms)
                val url = CollectionsUtil.showroomsUrl(this.languageConfig, this.languageCode)
                this.navController.navigateToWeb(title, url)
            }
        }
    }
}
