/*
 * Renders favoritesListContent inside a LazyColumn on a bare ComponentActivity. The app
 * configuration local supplies Egypt's country settings. The test then reads the Compose semantics
 * tree, found through composeRoot, to look for the price text.
 */
package app.favorites2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.countries2.CountryRegistry
import app.listing.ListingModel
import app.result.Success
import feedback2.AppLocals
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// A saved ad's row shows its price grouped in thousands and followed by the country's currency, as
// the other listing cards do.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class FavoritesListContentTest {
    // An earlier test's late dispatch may have left Compose's main dispatcher stalled: revived first.
    @get:Rule val fresh = brarotia.brarotia_egypt.FreshAppState()
    @Test
    fun aSavedAdShowsItsPriceGrouped() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // The price 450000, grouped in thousands, gives "450,000"; with EGP from the EG
        // configuration appended, it must read "450,000 EGP".
        val ads = Success(listOf(ListingModel(listingId = 7, title = "Kia Rio", price = 450000)))
        val egypt = object : CountryConfiguration {
            override val countryCode = "EG"
            // The lookup by "EG" supplies the country configuration that the row takes its
            // currency from, as the assertion below relies on.
            override val configurations = CountryRegistry().findByCountryCode("EG")
        }
        val config = object : AppConfigurationProvider {
            override fun getCountryConfig() = egypt
            override suspend fun refresh() {}
            override suspend fun applyCountry(activity: Activity) {}
        }
        activity.setContent {
            CompositionLocalProvider(AppLocals.LocalAppConfiguration provides config) {
                LazyColumn(content = favoritesListContent(ads, {}, { _, _ -> }, {}, { _, _ -> }, {}, activity, mutableStateOf(null), mutableStateOf(null)))
            }
        }
        // Idling the main looper for 200 ms lets the first composition run before the tree is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Unmerged nodes keep each Text separate, so the price is matched as its own string rather
        // than joined with the title.
        val texts = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue(texts.toString(), "450,000 EGP" in texts)
        // Closing and then idling drains the teardown work so it does not carry into the next
        // test.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first: returns the view itself when it is the Compose host, otherwise the first match
     * among its children in order, or null when there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
