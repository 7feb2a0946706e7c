/*
 * Composes ListingsContent in a Robolectric ComponentActivity with two listings and checks the
 * card text through the semantics tree. The analytics and user-manager fakes do nothing or return
 * fixed values, and most other arguments are no-op lambdas. The saved list passed in is
 * Success(listOf("11")). After the looper runs for 200 ms, composeRoot finds the Compose root,
 * lays it out, and collects every node's Text so the heart glyphs and the price can be asserted.
 */
package app.carsearch

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.dto.UserData
import app.listing.ListingModel
import app.coroutine.LoadingState
import app.listing.ViewStateHolder
import app.result.Success
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The listings' cards: a listing whose id is among the saved ones (the favourites keep the
// listing's id, as FavoritesViewModel stores and the details page reads it) shows a full heart.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListingsContentTest {
    /**
     * Accepts every analytics call and records nothing.
     */
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * Returns fixed values and empty flows, so nothing the cards observe changes during the test.
     */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "en"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    @Test
    fun aSavedListingShowsAFullHeart() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Each listing's id differs from its listingId: 11/7 and 12/8. The saved list holds "11",
        // so a match must be by id, and only the first card gets the full heart. Only the first
        // card has a price, 1250000.
        val listings = LoadingState().apply {
            mutex.add(ListingModel(id = 11, listingId = 7, title = "Kia Rio", price = 1250000))
            mutex.add(ListingModel(id = 12, listingId = 8, title = "Audi A4"))
        }
        activity.setContent {
            ListingsContent(
                PaddingValues(), {}, LocalDensity.current, ViewStateHolder(View(activity)) { }, mutableFloatStateOf(0f), false, listings,
                Success(false), object : NestedScrollConnection {}, rememberLazyListState(), {}, {}, analytics, userManager, { _, _, _ -> },
                "EGP", { _, _ -> }, Success(listOf("11")), {}, { _, _ -> }, {}, activity, {}, mutableStateOf(null), {}, {},
            )
        }
        // idleFor moves the looper clock forward 200 ms, so delayed frame work runs as well as
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // With merging disabled, each node's own Text is read, so the two hearts appear as
        // separate entries in card order.
        val texts = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // Filtering keeps the order: the first card (id 11) shows the full heart and the second
        // shows the empty one.
        assertEquals(listOf("♥", "♡"), texts.filter { it == "♥" || it == "♡" })
        assertTrue(texts.toString(), "1,250,000 EGP" in texts) // the price grouped in thousands
        // Closing the activity disposes the composition. The idle after it runs the work that
        // disposal queued.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches the view tree depth first for the first view implementing ViewRootForTest, the
     * Compose root. Returns null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
