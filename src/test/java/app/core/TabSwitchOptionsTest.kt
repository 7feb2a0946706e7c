package app.core

import android.app.Application
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.dispatch.ListingRoute
import app.dispatch.listingRouteTypeMap
import app.dto.ListingActions
import app.dto.UserData
import app.home.StartRoute
import car.route.UsedCarRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf

// The bottom bar's tab switches (WebViewHandler kind 0, with NavBackStackHandler's options 3 and
// 4): the used-cars listings left for another tab come back as they were left.
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabSwitchOptionsTest {
    // The snapshot writes' apply notice, queued on the main looper, is run before the test ends.
    @After fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()
    @Test
    fun theUsedCarsListingsComeBackAsTheyWereLeft() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Application>())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = StartRoute) {
            composable<StartRoute> {}
            composable<ListingRoute>(listingRouteTypeMap) {}
        }
        val user = object : ListingActions {
            override suspend fun execute(): String = "EG"
            override fun reset() {}
            override fun getKey(): String = ""
            override fun isReady(): Boolean = false
            override fun getCount(): Int? = null
            override fun getAmount(): Flow<Boolean> = emptyFlow()
            override fun getHasMore(): Boolean = false
            override fun getFee(): Flow<UserData?> = emptyFlow()
            override fun getTag(): String = "en"
            override fun getBalance(): Flow<Boolean> = emptyFlow()
            override fun getSettings(): UserData? = null
        }
        val analytics = object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            override fun logEvent(params: Bundle, event: String) {}
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }
        val haptics = object : HapticFeedback { override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {} }
        val entry = mutableStateOf<NavBackStackEntry?>(null)
        val tabs = WebViewHandler(haptics, analytics, user, nav, CoroutineScope(Dispatchers.Unconfined), entry, LazyListState(), TopAppBarState(0f, 0f, 0f))
        fun tap(route: Any): String { tabs(route); entry.value = nav.currentBackStackEntry; return nav.currentBackStackEntry!!.id }

        val listings = tap(UsedCarRoute.INSTANCE)
        tap(StartRoute)
        assertEquals(listings, tap(UsedCarRoute.INSTANCE))
    }
}
