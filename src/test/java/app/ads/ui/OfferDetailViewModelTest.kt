/*
 * Drives OfferDetailViewModel against fakes: the consumer ApiService is a dynamic proxy that
 * answers only named methods, search is an in-memory SearchService, and Room runs in memory. Each
 * test wires the view model over scopes on Dispatchers.Unconfined. It then polls the view model's
 * state flows, idling Robolectric's main looper between 50 ms sleeps, until they hold Success. The
 * first test follows the saved id through the record fetch, the page_view event, the same-budget
 * search, the related multi-search and two price-statistics queries. The other two tests open
 * listings already registered in ModelCache.
 */
package app.ads.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.catalog.db.MetricDao
import app.core.AppConstants
import app.core.CarFormOptionsLoader
import app.countries.ApiService
import app.countries2.CountryRegistry
import app.favorites.FavoritesViewModel
import app.imports.ImportApi
import app.domain.ReasonsDomain
import app.domain.ReportAdReasonsDomain
import app.dto.ModelCache
import app.listing.DynamicFields
import app.listing.DynamicSection
import app.listing.Features
import app.listing.ListingModel
import app.listings.BoxResponse
import app.listings.MemberReportStats
import app.listings.Egypt
import app.listings.SignedIn
import app.listings.offlineSearchRepository
import app.listings.unreachable
import app.listings2.ListingImporter
import app.result.Result
import app.result.Success
import app.searchapi.SearchService
import auth.session.testPreferences
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import service.consumer.model.ReportAdReasonsResponseDto
import service.consumer.model.ReportReasonItemDto
import services.OvationServiceFactory
import java.lang.reflect.Proxy

// The detail page: the saved id loads the listing's record, then its surroundings: the agency's
// conditions, the same-budget listings and the related ones.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferDetailViewModelTest {
    /**
     * Each test gets a new folder, which testPreferences uses for the preference storage.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The cast throws if the text parses to anything other than a JSON object.
     */
    private fun json(text: String) = Json.parseToJsonElement(text) as JsonObject

    @Test
    fun theSavedIdLoadsTheListingAndItsSurroundings() {
        // Unlisted methods throw, so any consumer call the page is not expected to make fails the
        // test. fetchRecord echoes args[0] as listing_id, so the saved id 42 comes back in the
        // loaded record.
        val consumer = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            when (m.name) {
                "fetchRecord" -> Response.success(json("""{"listings":{"listing_id":${args[0]},"price":200000,"year":2020,"agency":{"slug":"autohub"},"make":{"slug":"kia"},"model":{"slug":"rio"}}}"""))
                "getFeed" -> Response.success(json("""{"listings":[]}"""))
                else -> throw UnsupportedOperationException(m.name)
            }
        } as ApiService
        // Each stats query is recorded in arrival order, and its reply's count is its 1-based
        // position, so the asserts can tell which state got which reply.
        val statsQueries = mutableListOf<String>()
        val search = object : SearchService {
            // Routing is on the body: the text "stats" anywhere gives the statistics reply, a
            // top-level "aggs" key gives the bucket reply, and anything else gives the hit with
            // listing 5 at price 190000.
            override suspend fun search(index: String, body: JsonObject): Response<JsonObject> = Response.success(json(when {
                "stats" in body.toString() -> { statsQueries += body["query"].toString(); val n = statsQueries.size
                    """{"took":3,"aggregations":{"agg_field":{"count":$n,"min":150000.0,"max":250000.0,"avg":200000.0,"sum":0.0}}}""" }
                "aggs" in body -> """{"aggregations":{"agg_field":{"buckets":[{"key":"used"},{"key":"new"}]}}}"""
                else -> """{"hits":{"hits":[{"_source":{"listing_id":5,"price":190000}}]}}"""
            }))
            // The first of the two responses holds listing 6 and the second is empty.
            override suspend fun multiSearch(body: RequestBody) =
                Response.success(json("""{"responses":[{"hits":{"hits":[{"_source":{"listing_id":6,"id":6}}]}},{"hits":{"hits":[]}}]}"""))
        }
        val prefs = testPreferences(context, tmp)
        val repository = offlineSearchRepository(context, consumer = consumer, search = search, prefs = prefs)
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        // Unconfined runs each launched coroutine inline on the caller's thread until its first
        // suspension. The Job lets the scope be cancelled.
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        val favorites = FavoritesViewModel(consumer, repository.serviceExecutor, db.favoriteDao(), scope, Dispatchers.Unconfined, SignedIn(null))
        // This Retrofit has no converter and is only passed to the importer's service factory
        // alongside an unreachable ImportApi.
        val retrofit = Retrofit.Builder().baseUrl("https://example.invalid/").build()
        val importer = ListingImporter(OvationServiceFactory(unreachable(ImportApi::class.java), retrofit, CountryRegistry(), Egypt), repository.serviceExecutor,
            unreachable(AppConstants::class.java), prefs, MetricDao(db), Dispatchers.Unconfined, scope)
        val logged = mutableListOf<String>()
        // Only logEvent records anything, so the test can require exactly one page_view.
        val analytics = object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            override fun logEvent(params: Bundle, event: String) { logged += event }
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }
        val vm = OfferDetailViewModel(context, repository, SavedStateHandle(mapOf("id" to "42")), SignedIn(null),
            unreachable(AppConstants::class.java), Egypt, CountryRegistry(), favorites, importer, CarFormOptionsLoader(Egypt, Json, prefs), analytics)
        val states = listOf(vm.loadingFlow, vm.headerState, vm.ratingState, vm.sectionState, vm.contactState)
        // Each pass where any of the five states is not yet Success runs pending main-looper tasks
        // and then sleeps 50 ms. After at most 200 passes, about 10 seconds, the asserts run
        // anyway.
        repeat(200) { if (states.any { it.value !is Success<*> }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        assertEquals(42, vm.modelState.value.listingId)
        assertEquals(false, vm.isLoading.value)
        assertEquals(listOf("page_view"), logged)
        assertEquals(Success(2), vm.loadingFlow.value)
        // headerState holds the plain search's hits, which is listing 5.
        assertEquals(listOf(5), (vm.headerState.value as Success).data.map { it.listingId })
        // ratingState holds the first multi-search response's hits, listing 6. The elements are
        // cast to ListingModel to read their ids.
        assertEquals(listOf(6), (vm.ratingState.value as Success).data.map { (it as ListingModel).listingId })
        assertEquals(1, repository.listingCount)
        // The price figures: of the make and year, and of the make, model and year.
        val byMakeAndYear = """{"bool":{"filter":[{"term":{"make.slug":"kia"}},{"term":{"year":2020}}]}}"""
        val byModel = """{"bool":{"filter":[{"term":{"make.slug":"kia"}},{"term":{"model.slug":"rio"}},{"term":{"year":2020}}]}}"""
        // The two statistics queries are compared as a set because they may arrive in either
        // order.
        assertEquals(setOf(byMakeAndYear, byModel), statsQueries.toSet())
        val stats = { state: Result<BoxResponse<MemberReportStats>> -> (state as Success).data.aggregations.getValue("agg_field") }
        // If the make-and-year query arrived first, its index is 0, so the expected count is 1,
        // matching what the fake answered. The min, max and average come straight from the canned
        // aggregation.
        assertEquals(MemberReportStats(statsQueries.indexOf(byMakeAndYear) + 1, 150000.0, 250000.0, 200000.0), stats(vm.sectionState.value))
        // contactState received the make, model and year figures, so its count is that query's
        // position.
        assertEquals(statsQueries.indexOf(byModel) + 1, stats(vm.contactState.value).count)
    }

    // A listing opened from a list shows its cached model's features grouped by section, the
    // sections in their id order (a section without an id last), every group in first-seen order.
    @Test
    fun theCachedListingsFeaturesAreGroupedBySection() {
        // Each feature has a null id, uses its slug for both name fields and has the value "yes".
        fun feature(slug: String, section: DynamicSection) = Features(null, slug, slug, "yes", dynamicSection = section)
        // The section ids are Safety 1, Comfort 2 and the unnamed section null, which is why
        // Safety sorts ahead of Comfort despite being registered after it.
        val comfort = DynamicSection(2, "Comfort"); val safety = DynamicSection(1, "Safety"); val other = DynamicSection(null, null)
        // Registering listing 77 lets cachedListing build the page over an unreachable consumer
        // service.
        ModelCache.register(ListingModel(listingId = 77, dynamicFields = DynamicFields(listOf(
            feature("sunroof", comfort), feature("misc", other), feature("abs", safety), feature("heated-seats", comfort)))))
        val (vm, scope) = cachedListing("77")
        repeat(200) { if (vm.groupedState.value !is Success<*>) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        val groups = (vm.groupedState.value as Success).data
        // The section with no name is keyed as "" and comes last.
        assertEquals(listOf("Safety", "Comfort", ""), groups.map { it.key })
        // Comfort's features keep their registration order, with sunroof before heated-seats, even
        // though misc and abs were registered between them.
        assertEquals(listOf("sunroof", "heated-seats"), groups[1].value.map { it.slug })
        // Cancelling the scope stops the favourites and importer coroutines started on it.
        scope.cancel()
    }

    // The detail page of a listing the lists have cached, over [consumer] (its other services unreachable).
    private fun cachedListing(id: String, consumer: ApiService = unreachable(ApiService::class.java)): Pair<OfferDetailViewModel, CoroutineScope> {
        // The wiring matches the first test's, but without a search fake and with analytics events
        // discarded.
        val prefs = testPreferences(context, tmp)
        val repository = offlineSearchRepository(context, consumer = consumer, prefs = prefs)
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        val favorites = FavoritesViewModel(consumer, repository.serviceExecutor, db.favoriteDao(), scope, Dispatchers.Unconfined, SignedIn(null))
        val importer = ListingImporter(OvationServiceFactory(unreachable(ImportApi::class.java), Retrofit.Builder().baseUrl("https://example.invalid/").build(), CountryRegistry(), Egypt),
            repository.serviceExecutor, unreachable(AppConstants::class.java), prefs, MetricDao(db), Dispatchers.Unconfined, scope)
        val vm = OfferDetailViewModel(context, repository, SavedStateHandle(mapOf("id" to id)), SignedIn(null),
            unreachable(AppConstants::class.java), Egypt, CountryRegistry(), favorites, importer, CarFormOptionsLoader(Egypt, Json, prefs), object : AnalyticsLogger {
                override fun logCountry(name: String) {}
                override fun logError(throwable: Throwable) {}
                override fun logEvent(params: Bundle, event: String) {}
                override fun setUserId(id: Int) {}
                override fun trackUtmParameters(url: String) {}
            })
        // The scope is returned so the caller can cancel it once its asserts are done.
        return vm to scope
    }

    // The page's report reasons are the complaint reasons of the consumer service, each by its name
    // in the user's language (English here: the default name, not the second language's).
    @Test
    fun theReportReasonsAreTheComplaintReasons() {
        val asked = mutableListOf<Any?>()
        // Only fetchRecordByTerm is answered, and its first argument is recorded so the test can
        // check the term the page asked for.
        val consumer = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            if (m.name != "fetchRecordByTerm") throw UnsupportedOperationException(m.name)
            asked += args[0]
            // The second reason has no default name, and the expected domain keeps that null
            // rather than its second-language name. Each domain reason keeps the id, the default
            // name and the last field.
            Response.success(ReportAdReasonsResponseDto(listOf(ReportReasonItemDto(3, "Sold", "Mubaa", "sold"), ReportReasonItemDto(4, null, "Ghalat", "wrong"))))
        } as ApiService
        ModelCache.register(ListingModel(listingId = 78))
        val (vm, scope) = cachedListing("78", consumer)
        // A collector is launched before polling and kept running until the asserts are done.
        val collecting = scope.launch { vm.combinedState.collect {} }
        repeat(200) { if (vm.combinedState.value !is Success) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        // Exactly one lookup was made, with the term "ad_complaint".
        assertEquals(listOf("ad_complaint"), asked)
        assertEquals(Success(ReportAdReasonsDomain(listOf(ReasonsDomain(3, "Sold", "sold"), ReasonsDomain(4, null, "wrong")))), vm.combinedState.value)
        collecting.cancel()
        scope.cancel()
    }
}
