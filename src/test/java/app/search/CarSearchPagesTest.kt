/*
 * Builds a real CarSearchViewModel over an in-memory Room database and a scripted SearchService,
 * then checks page loading, refresh, paging, page-view analytics and the favourite toggle. The
 * fake multi search answers every listings query with a total of 4 and two hits. Those hits are
 * listings 3 and 4 when the body asks from offset 5, and listings 1 and 2 otherwise. Each listings
 * search is counted in `searches`. Each test builds the view model and pumps the main looper until
 * the first page is shown, then acts, waits again on a condition and asserts. Coroutine work
 * started on `scope` is cancelled after each test.
 */
package app.search

import brarotia.brarotia_egypt.IdleMainLooper
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.catalog.ModelCatalog
import app.catalog.db.MetricDao
import app.checkout.onlineApiCaller
import app.core.CarFormOptionsLoader
import app.core.DeviceAppConstants
import app.countries.ApiService
import app.countries2.CountryRegistry
import app.dto.ListingActions
import app.dto.UserData
import app.favorites.FavoritesViewModel
import app.favorites.SharedFavoritesState
import app.result.Success
import java.lang.reflect.Proxy
import okio.Buffer
import app.imports.ImportApi
import app.listing.ListingModel
import app.listings.Egypt
import app.listings.unreachable
import app.listings2.ListingImporter
import app.listings3.ListingRepository
import app.model.ModelRepository
import app.search3.SearchFilters
import app.searchapi.SearchService
import auth.session.testPreferences
import core.database.db.AppDatabase
import core.network.error.NetworkMonitor
import data.serialization.SearchSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import services.OvationServiceFactory

// The listings' pages (CarSearchViewModel's page loader over the search service): the first page
// shows the search's listings, a refresh shows that first page again, and scrolling near the end
// adds the next page; a listing's heart saves it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarSearchPagesTest {
    @get:Rule val idle = IdleMainLooper()
    /**
     * Each test gets its own temporary folder, deleted afterwards, and viewModel hands it to
     * testPreferences.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Parses the fake answers and is also passed to the options loader and SearchFilters.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Counts the listings multi searches made so far, leaving out the aggregation searches, so a
     * test can compare it before and after an action.
     */
    private var searches = 0
    /**
     * One search hit whose `_source` has the same number as id and listing_id, so `shown()`
     * returns these numbers.
     */
    private fun listing(id: Int) = """{"_source":{"id":$id,"listing_id":$id,"title":"Car $id"}}"""
    private val searchService = object : SearchService {
        // A plain single search always answers with no hits and a total of 0.
        override suspend fun search(index: String, body: JsonObject): Response<JsonObject> =
            Response.success(json.parseToJsonElement("""{"hits":{"total":{"value":0},"hits":[]}}""").jsonObject)
        override suspend fun multiSearch(body: RequestBody): Response<JsonObject> {
            // Reads the request body into a string so the checks below can look for substrings in
            // it.
            val text = okio.Buffer().also { body.writeTo(it) }.readUtf8()
            // The filter options' aggregations (FilterOptionsSearch) are not the listings' searches
            if ("agg_field" !in text) searches++
            val ids = if ("\"from\":5" in text) 3 to 4 else 1 to 2
            // Every listings answer reports a total of 4, although each one returns only two hits.
            return Response.success(json.parseToJsonElement(
                """{"responses":[{"hits":{"total":{"value":4},"hits":[${listing(ids.first)},${listing(ids.second)}]}}]}""").jsonObject)
        }
    }
    /**
     * Fixed user settings: execute answers "eg", getKey and getTag answer "en", the flows are
     * empty and getSettings is null.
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
    /**
     * Only logEvent records anything. It appends to `logged` under the list's lock, which the
     * tests also take when clearing and reading the list.
     */
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) { synchronized(logged) { logged += event to params } }
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * Declared after `analytics`, but it is only read when logEvent runs, and by then it is
     * initialised.
     */
    private val logged = mutableListOf<Pair<String, Bundle>>()

    // The search's network watch and the favourites' work end with the test.
    private val scope = CoroutineScope(Job())

    @After
    fun cancel() = scope.cancel()

    /**
     * Pumps the Robolectric main looper until `until` holds, for up to 1000 rounds with a 10 ms
     * sleep between them, so at most about ten seconds. On timeout it returns without failing, and
     * the assertion that follows reports the problem.
     */
    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            // Runs everything queued on the main looper; the sleep then gives work on other
            // threads time to post its results back.
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * Wires the view model by hand from real parts: an in-memory database, test preferences, the
     * `Egypt` country, the fake services and `Dispatchers.Unconfined`. Only the favourites test
     * passes its own `consumer`.
     */
    private fun viewModel(consumer: ApiService = unreachable(ApiService::class.java)): CarSearchViewModel {
        // Each call builds a fresh in-memory database, so no rows carry over between view models;
        // main-thread queries are allowed because everything runs on the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        val prefs = testPreferences(context, tmp)
        val caller = onlineApiCaller(context)
        val options = CarFormOptionsLoader(Egypt, json, prefs)
        val filters = SearchFilters(searchService, consumer, caller, db.configDao(), json, options, userManager,
            NetworkMonitor(context, scope), scope, context, Dispatchers.Unconfined, Egypt, analytics)
        val constants = DeviceAppConstants(context)
        // The importer's Retrofit base URL is under .invalid, a name that DNS never resolves.
        val importer = ListingImporter(OvationServiceFactory(unreachable(ImportApi::class.java), Retrofit.Builder().baseUrl("https://example.invalid/").build(), CountryRegistry(), Egypt),
            caller, constants, prefs, MetricDao(db), Dispatchers.Unconfined, CoroutineScope(Job()))
        return CarSearchViewModel(context, filters, SavedStateHandle(), ModelCatalog(db.recentSearchDao(), userManager),
            ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager), ListingRepository(db.locationDao(), userManager),
            options, userManager, Egypt, FavoritesViewModel(consumer, caller, db.favoriteDao(), scope, Dispatchers.Unconfined, userManager),
            importer, constants, analytics)
    }

    /**
     * Gives the ids of the listings held by the paging state, in order; filterIsInstance drops any
     * item in `mutex` that is not a ListingModel.
     */
    private fun CarSearchViewModel.shown() = pagingController.state.mutex.filterIsInstance<ListingModel>().map { it.listingId }

    /**
     * A refresh must replace the page rather than append to it: afterwards the shown ids are [1,
     * 2] again, not [1, 2, 1, 2].
     */
    @Test
    fun aRefreshShowsTheFirstPageAgain() {
        val vm = viewModel()
        settle { vm.shown().isNotEmpty() }
        assertEquals(listOf(1, 2), vm.shown())

        // Records the search count first, so the wait below can tell the refresh's own searches
        // apart.
        val before = searches
        vm.refreshListings()
        // Waits for at least two new listings searches and for the state to leave REFRESHING, so
        // the assertion sees the reloaded page rather than the old one.
        settle { searches >= before + 2 && vm.pagingController.state.getUiState() != app.coroutine.LoadStatus.REFRESHING }
        assertEquals(listOf(1, 2), vm.shown())
    }

    // Opening the listings asks their first page once: with the category counts and refresh's
    // load of all listings, three searches.
    @Test
    fun theFirstPageIsAskedOnce() {
        val vm = viewModel()
        settle { vm.shown().isNotEmpty() }
        // A fourth listings search here would mean the first page was asked for twice.
        assertEquals(3, searches)
    }

    // The first page's total (the three searches' totals together) is the search's header.
    @Test
    fun theFirstPagesTotalIsTheHeaders() {
        val vm = viewModel()
        settle { vm.shown().isNotEmpty() }
        // `page` holds the header's total as a result; every fake answer reports 4.
        assertEquals(Success(4), vm.page.value)
    }

    // Scrolling near the end of the loaded listings asks the next page, which is added after them.
    @Test
    fun scrollingNearTheEndLoadsTheNextPage() {
        val vm = viewModel()
        settle { vm.shown().isNotEmpty() }
        // With only two listings loaded, scrolling at position 0 is expected to trigger the next
        // page, which the fake fills with listings 3 and 4.
        vm.onListScrolled(0)
        settle { vm.shown().size == 4 }
        assertEquals(listOf(1, 2, 3, 4), vm.shown())
    }

    // The results' page view: the condition ("all" without one), whether imported cars are asked
    // for, and the listings' ids in groups of ten.
    @Test
    fun thePageViewTellsTheConditionTheImportedChoiceAndTheIdsByTens() {
        val vm = viewModel()
        settle { vm.shown().isNotEmpty() }
        // Turns on the imported quick filter first, which the page view must report as is_imported
        // "yes".
        vm.onQuickFilterAction("special=imported")
        // Drops the events logged while the view model loaded, so `single()` below sees only the
        // page view.
        synchronized(logged) { logged.clear() }

        // Twelve listings give two id groups, 1..10 and 11..12, and no third key.
        vm.trackPageView((1..12).map { ListingModel(listingId = it) })

        val (event, params) = synchronized(logged) { logged.single() }
        assertEquals("page_view", event)
        // Bundle.getString returns null for a missing key, which is how the test checks that
        // listing_id_3 is absent.
        assertEquals(listOf("all", "yes", "1,2,3,4,5,6,7,8,9,10", "11,12", null),
            listOf("condition", "is_imported", "listing_id_1", "listing_id_2", "listing_id_3").map { params.getString(it) })
    }

    // A listing card's heart saves that listing (by its id), and the toast tells it was added.
    @Test
    fun aListingsHeartSavesItAndTheToastTellsOfIt() {
        // SharedFavoritesState is global, so its value is saved here and set back at the end of
        // the test.
        val saved = SharedFavoritesState.sharedState.value
        val toggled = mutableListOf<String>()
        // Implements ApiService with a dynamic proxy. Any method other than toggleFavorite fails
        // the check; toggleFavorite's request body is recorded and answered with an empty JSON
        // object.
        val consumer = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "toggleFavorite")
            toggled += Buffer().also { (args[0] as RequestBody).writeTo(it) }.readUtf8()
            Response.success(JsonObject(emptyMap()))
        } as ApiService
        val vm = viewModel(consumer)
        // Also waits until favoriteIds holds a Success before clicking.
        settle { vm.shown().isNotEmpty() && vm.favoriteIds.value is Success }

        // The id is given as a string, but the body sent carries it as the number 2.
        vm.onFavoriteClick("2")
        settle { vm.favoriteToast != null }

        assertEquals(true, vm.favoriteToast)
        // Checks for exactly one toggle call, whose body carries the id and the platform slug.
        assertEquals("""{"id":2,"platform_slug":"examplemarket"}""", toggled.single())
        SharedFavoritesState.setSharedState(saved)
    }
}
