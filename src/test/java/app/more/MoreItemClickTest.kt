/*
 * Runs MoreItemClick once for each id from 0 to 13 against a navigation graph that holds only a
 * "more" start destination and a WebRoute destination. After each click it records the analytics
 * event's "value" and the url of the WebRoute now on top of the back stack. Both lists are then
 * compared in id order, and each url, moved to the other host, must be one of SiteUrls.allUrls.
 */
package app.more

import android.app.Application
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.core.WebRoute
import app.listings.Egypt
import app.listings.SignedIn
import app.urls.SiteUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The More screen's site entries: each id logs its own click and opens its own page of the
// country's site in the language, at one of the paths the tree's site list (SiteUrls) holds.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreItemClickTest {
    /**
     * The same application context is used to build the NavController and is passed to every
     * MoreItemClick.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun eachEntryOpensItsOwnPageOfTheSite() {
        // Nullable because Bundle.getString returns null when an event carries no "value" key, and
        // that null would then appear in the compared list.
        val clicks = mutableListOf<String?>()
        val analytics = object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            // Only logEvent records anything, so the list gets exactly one entry for each event
            // logged, whatever its name.
            override fun logEvent(params: Bundle, event: String) { clicks += params.getString("value") }
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }
        // ComposeNavigator has to be registered before the graph is built, because composable
        // destinations are created through it.
        val nav = NavController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "more") {
            composable("more") {}
            composable<WebRoute> {}
        }
        // Each invoke pushes a new WebRoute and nothing is popped, so the top entry read right
        // after a click is the page that id opened. Ids 0 to 13 give fourteen pages, matched by
        // index, so id 0 pairs with "authorized_car_dealers" and "en/showroom-authorized".
        val pages = (0..13).map { id ->
            MoreItemClick(analytics, SignedIn(null), nav, context, Egypt.getCountryConfig(), "en", id).invoke()
            // toRoute decodes the typed route's arguments. The !! fails the test if a click left
            // the back stack empty.
            nav.currentBackStackEntry!!.toRoute<WebRoute>().url
        }

        // The comparison is ordered, so an id that logs twice or not at all shifts every later
        // value and fails here.
        assertEquals(
            listOf("authorized_car_dealers", "new_car_financing", "used_car_financing", "car_evaluation", "car_comparison",
                "car_reviews", "latest_car_news", "maintenance_centres", "electric_cars", "used_car_prices", "new_car_prices",
                "changes_in_car_price", "new_car_showrooms", "used_car_showrooms"),
            clicks,
        )
        // removePrefix leaves a url unchanged when it lacks the prefix, so a page on another host
        // shows up whole in the failure diff.
        assertEquals(
            listOf("en/showroom-authorized", "en/car-finance/finance-new-car", "en/car-finance/finance-used-car",
                "en/car/used-prices/evaluate", "en/new-car/compare", "en/review", "news/en/", "en/maintenances-center",
                "en/electric-car", "en/car/used-prices", "en/car/all-prices", "en/new-car/price-change", "en/showroom-new", "en/showroom"),
            pages.map { it.removePrefix("https://eg.autos.example/") },
        )
        // The url is the assertion message, so a failure names the page that is missing from the
        // list.
        pages.forEach { assertTrue(it, it.replace("https://eg.autos.example/", "https://eg.carsite.example/") in SiteUrls.allUrls) }
    }
}
