package main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.CarFormOptionsLoader
import app.core.DeviceAppConstants
import app.core.MainRoute
import app.core.MainViewModel
import app.core.SessionCommands
import app.catalog.ModelCatalog
import app.countries.ApiService
import app.countries.CountriesApi
import app.favorites.FavoritesViewModel
import app.garteria.SearchRepository
import app.home.HomeViewModel
import app.listing2.ListingLoader
import app.listings3.ListingRepository
import app.listings4.ListingApi
import app.model.ModelRepository
import app.searchapi.SearchService
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import listing.ListingFilter
import app.countries2.CountryRegistry
import app.coroutine3.FeedbackPreferences
import app.coroutine3.FeedbackSubmitter
import app.dto.ListingActions
import app.dto.UserData
import app.legacy.LegacyDatabase
import app.listing5.CountryCodeCache
import app.listings2.ListingImporter
import app.notifications.AppDependencies
import app.searchapi.Syncer
import app.session.ContextProvider
import app.session.CountryRepository
import auth.session.FakeAuthService
import auth.session.testAuthRepository
import auth.session.testPreferences
import core.database.db.AppDatabase
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import data.serialization.SearchSerializer
import feedback.CheckoutViewModel
import feedback2.AppLocals
import feedback2.FeedbackRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import retrofit2.Retrofit
import services.OvationServiceFactory
import support.FeedbackService
import ui.nav.NavHostHolder

// The root host opens at the main screen, on the holder's controller, and the main screen shows
// its bottom bar's tabs over the home tab (its header's search bar), with no server to answer.
@RunWith(RobolectricTestRunner::class)
// Own sandbox (native graphics): in the sandbox shared with AppThemeTest and CarSearchHandlersTest,
// run after them, the composition never recomposed (the bar never came).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class NavHostContentTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "EG"
        override fun reset() {}
        override fun getKey(): String = ""
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }
    private val config = object : AppConfigurationProvider {
        val country = object : CountryConfiguration {
            override val countryCode = "EG"
            override val configurations = CountryRegistry().findByCountryCode("EG")
        }
        override fun getCountryConfig(): CountryConfiguration = country
        override suspend fun refresh() = Unit
        override suspend fun applyCountry(activity: Activity) = Unit
    }

    /** The main view model and the feedback sheet's, over idle collaborators and no server. */
    private fun storeOwner(): ViewModelStoreOwner {
        val constants = DeviceAppConstants(context)
        val prefs = testPreferences(context, tmp)
        val retrofit = Retrofit.Builder().baseUrl("https://example.invalid/").build()
        val apiCaller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { analytics }
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).build()
        val loader = CarFormOptionsLoader(config, Json, prefs)
        val feedbackStore = PreferenceDataStoreFactory.create { tmp.root.resolve("feedback.preferences_pb") }
        val feedback = FeedbackService(FeedbackSubmitter(context), FeedbackPreferences(feedbackStore, loader), constants, config, userManager)
        val syncer = Syncer(
            db.recentSearchDao(), db.variantDao(), db.metricBatchWriter(), db.locationDao(), apiCaller, retrofit.create(app.sellerapi.SellerApi::class.java),
            Json, Dispatchers.Unconfined, config, prefs, loader,
            CountryCodeCache(ContextProvider(context, Json), CountryRepository(retrofit.create(postlisting.data.postad.DynamicFieldsApiService::class.java), apiCaller), config),
            retrofit.create(app.countries.ApiService::class.java),
        )
        val importer = ListingImporter(
            OvationServiceFactory(retrofit.create(app.imports.ImportApi::class.java), retrofit, CountryRegistry(), config),
            apiCaller, constants, prefs, db.metricDao(), Dispatchers.Unconfined, scope,
        )
        val factory = viewModelFactory {
            initializer {
                MainViewModel(
                    context, userManager, testAuthRepository(context, scope, prefs, FakeAuthService()), config, importer,
                    AppDependencies(context, prefs, constants), loader, analytics, prefs, syncer,
                    session2.SessionManager(scope, Dispatchers.Unconfined, SessionCommands(context)), Dispatchers.Unconfined,
                    LegacyDatabase(context), analytics, constants, feedback,
                )
            }
            initializer { CheckoutViewModel(FeedbackRepository(feedback)) }
            initializer {
                val garteRia = SearchRepository(retrofit.create(SearchService::class.java), apiCaller, retrofit.create(ApiService::class.java),
                    retrofit.create(CountriesApi::class.java), config, Json, userManager, loader,
                    ListingFilter(context, Json, { analytics }, Dispatchers.Unconfined), prefs, scope, NetworkMonitor(context, scope))
                val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, retrofit.create(DataLoader::class.java), apiCaller,
                    TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") }), Json, { analytics })
                HomeViewModel(garteRia, ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager),
                    ModelCatalog(db.recentSearchDao(), userManager), ListingRepository(db.locationDao(), userManager), loader, importer,
                    context, constants, config, userManager, analytics,
                    FavoritesViewModel(retrofit.create(ApiService::class.java), apiCaller, db.favoriteDao(), scope, Dispatchers.Unconfined, userManager),
                    prefs, ListingLoader(retrofit.create(ListingApi::class.java), apiCaller, talroZo, userManager))
            }
        }
        return object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = ViewModelStore()
            override val defaultViewModelProviderFactory = factory
        }
    }

    @Test
    fun theHostOpensAtTheMainScreenWithItsTabs() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val owner = storeOwner()
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            CompositionLocalProvider(
                AppLocals.LocalAnalytics provides analytics,
                AppLocals.LocalUserManager provides userManager,
                AppLocals.LocalAppConfiguration provides config,
            ) { NavHostContent.render(NavHostHolder(navController, owner)) }
        }
        // Frames come on the clock: the bar and the home tab show once the tab host's first entry
        // is collected, which may take some frames when other work shares the main looper.
        val expected = listOf("Home", "Used cars", "New cars", "Account", "Search by car brand or model")
        var labels = emptyList<String>()
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            labels = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (labels.containsAll(expected)) break
        }
        assertTrue(navController.currentDestination!!.hasRoute(MainRoute::class))
        assertTrue(labels.toString(), labels.containsAll(expected))
        owner.viewModelStore.clear()
        scope.cancel()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
