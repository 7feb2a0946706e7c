/*
 * Builds SearchFilters over an in-memory database, the EG country configuration and a fake
 * SearchService that records every request, then checks the JSON each query sends and how the
 * answers are mapped. Single searches are recorded in `searches` as index name and body; multi
 * searches go to `multiSearches` as raw bodies. The fake's answers are fixed. An autocomplete body
 * gets a suggestion hit, and any other single search gets listing 1 with a total of 3. A multi
 * search gets three responses: listing 1, then listings 2 and 3, then listing 4. ApiService throws
 * on every call, and the tests check substrings of the recorded requests rather than whole bodies.
 */
package app.search3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.room.Room
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.checkout.onlineApiCaller
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.CarFormOptionsLoader
import app.countries.ApiService
import app.countries2.CountryRegistry
import app.dto.CarSelection as StoredCar
import app.dto.ListingActions
import app.dto.UserData
import app.listing.VehicleMake
import app.result.Success
import app.search.model.RecentSearchEntity
import app.search4.CarSelection
import app.variant.model.Variant
import model.Model
import app.search4.OptionModel
import app.search4.SearchSuggestion
import app.search4.MakeModel
import app.searchapi.SearchService
import auth.session.testPreferences
import core.database.db.AppDatabase
import core.model.SortFilter
import core.model.enums.CarConditionEnum
import core.network.error.NetworkMonitor
import data.serialization.SearchSerializer
import domain.make.Make
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import service.consumer.model.FinanceLeadRequest

// The car search's service: a filter change counts the matching listings through the search
// index; a page of listings comes from the multi search of the popular sort, excluded ids left out;
// the recent searches come back newest first in the user's language, each once.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFiltersTest {
    /**
     * Each test gets its own temporary folder for testPreferences, deleted afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Each single search is stored as "<index> <body>", so a test can check both the index and the
     * query.
     */
    private val searches = mutableListOf<String>()
    /**
     * Raw multi search bodies. The aggregation query sent when the service starts lands here too,
     * so tests filter it out by "agg_field".
     */
    private val multiSearches = mutableListOf<String>()

    /**
     * A hit with both title fields; the page test expects the title_l1 text, since the user's
     * language is "l1".
     */
    private fun listing(id: Int) = """{"_source":{"id":$id,"title":"Car $id","title_l1":"Sayyara $id"}}"""
    private val searchService = object : SearchService {
        override suspend fun search(index: String, body: JsonObject): Response<JsonObject> {
            searches += "$index $body"
            // An autocomplete query gets a suggestion hit whose id is a string; every other single
            // search gets listing 1. Both report a total of 3, which the count test expects.
            val hit = if ("autocomplete" in body.toString()) """{"_source":{"id":"9","text":"Kia Rio","make":{"id":5,"slug":"kia"}}}""" else listing(1)
            return Response.success(json.parseToJsonElement("""{"hits":{"total":{"value":3},"hits":[$hit]}}""").jsonObject)
        }
        override suspend fun multiSearch(body: RequestBody): Response<JsonObject> {
            multiSearches += Buffer().also { body.writeTo(it) }.readUtf8()
            // Three responses, one for each search in the request, with totals of 1, 2 and 1.
            return Response.success(json.parseToJsonElement(
                """{"responses":[{"hits":{"total":{"value":1},"hits":[${listing(1)}]}},
                   {"hits":{"total":{"value":2},"hits":[${listing(2)},${listing(3)}]}},
                   {"hits":{"total":{"value":1},"hits":[${listing(4)}]}}]}"""
            ).jsonObject)
        }
    }
    /**
     * Every method throws, so any call into this API during a test makes it fail.
     */
    private val consumerApi = object : ApiService {
        override suspend fun search(body: RequestBody): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun getFeed(source: String, limit: Int): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun toggleFavorite(body: RequestBody): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun getAgencies(authorized: Boolean?, dealsIn: List<String>?) = throw UnsupportedOperationException()
        override suspend fun getLatestNewCars() = throw UnsupportedOperationException()
        override suspend fun getConfig(language: String): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun fetchRecord(id: String): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun fetchRecordByTerm(reasonType: String) = throw UnsupportedOperationException()
        override suspend fun submitReason(listingId: Int, reasonSlug: String, body: JsonObject) = throw UnsupportedOperationException()
        override suspend fun getFinancingRates() = throw UnsupportedOperationException()
        override suspend fun publishEvent(body: FinanceLeadRequest) = throw UnsupportedOperationException()
    }
    /**
     * Both getKey and getTag answer "l1"; the tests expect the l1 text fields and the l1 recent
     * searches to be chosen.
     */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "l1"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "l1"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * The EG entry of the real CountryRegistry; its searchIndex() is the index the count test
     * expects.
     */
    private val country = object : CountryConfiguration {
        override val countryCode = "EG"
        override val configurations = CountryRegistry().findByCountryCode("EG")
    }
    /**
     * getCountryConfig always returns the EG configuration, and refresh and applyCountry do
     * nothing.
     */
    private val provider = object : AppConfigurationProvider {
        override fun getCountryConfig(): CountryConfiguration = country
        override suspend fun refresh() = Unit
        override suspend fun applyCountry(activity: Activity) = Unit
    }
    /**
     * JUnit makes a new test instance, and so a new database, for each test, so rows inserted in
     * one test never reach another.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()

    // The search's network watch and the favourites' work end with the test.
    private val scope = CoroutineScope(Job())

    @After
    fun cancel() = scope.cancel()

    /**
     * Builds a new SearchFilters on each call; starting it also sends the filter-options
     * aggregation multi search.
     */
    private fun filters() = SearchFilters(
        searchService, consumerApi, onlineApiCaller(context), db.configDao(), json,
        CarFormOptionsLoader(provider, json, testPreferences(context, tmp)), userManager, NetworkMonitor(context, scope),
        scope, context, Dispatchers.Unconfined, provider, analytics
    )

    // A filter change counts the matching listings in the country's index: each chosen car is matched
    // at the level it was chosen to (trim, model or make alone), in one should clause; the cities by
    // their breadcrumbs, the flagged city 204 by the ids of its locations (QueryLambda kind 1); the other
    // choices by their slugs.
    @Test
    fun aFilterChangeCountsTheListingsMatchingItsCarsCitiesAndChoices() = runBlocking {
        // Three cars chosen at three depths: Kia as a make only, Toyota Corolla as a model, and
        // Hyundai Elantra GL as a trim.
        val cars = listOf(CarSelection(Make(id = 5, slug = "kia"), null, null),
            CarSelection(Make(id = 6, slug = "toyota"), Model(20, 6, slug = "corolla"), null), CarSelection(Make(id = 7, slug = "hyundai"), Model(21, 7, slug = "elantra"), Variant(31, 21, slug = "gl")))

        val count = filters().count(listOf(Triple("city", "204", ""), Triple("city", "9", ""), Triple("transmission", "automatic", ""), Triple("body", "suv", "SUV")), cars)

        // The count is the total the fake reports, 3, not the single hit it returns.
        assertEquals(Success(3), count)
        // single() also proves that counting made exactly one search.
        val request = searches.single()
        assertTrue(request, request.startsWith(country.searchIndex() + " "))
        assertTrue(request, request.contains("""{"terms":{"body_type.slug":["suv"]}}"""))
        // The should clause lists trim, then model, then make, and each car appears once at its
        // own depth: Toyota's and Hyundai's make ids are absent.
        assertTrue(request, request.contains("""{"bool":{"should":[{"terms":{"variant.id":[31]}},{"terms":{"model.id":[20]}},{"terms":{"make.id":[5]}}]}}"""))
        // The flagged city's location ids and the ordinary city's breadcrumb id share one terms
        // object, and the breadcrumb id stays the string "9".
        assertTrue(request, request.contains("""{"terms":{"location.id":[1,81,82,83,84,85,86,142,184,186,188,200,202,204,206,208,210,212,214,218,220,222,224,226,228,230,232,316,402],"location.breadcrumbs.id":["9"]}}"""))
        assertTrue(request, request.contains("""{"terms":{"transmission.slug":["automatic"]}}"""))
    }

    @Test
    fun thePopularPageLoadsTheThreeSearchesLeavingOutExcludedListings() = runBlocking {
        // Asks for page 2 of the popular sort, with a maximum price, the used condition and
        // listing 3 excluded.
        val results = filters().searchListings(emptyList(), mapOf("price" to ("" to "500000")), emptyList(), OptionModel.POPULAR, "used", 2, setOf(3)).toList()

        // The flow may emit earlier states; the last one carries the total and the listings.
        val page = (results.last() as Success).data
        // 4 is the sum of the three responses' totals, 1 + 2 + 1.
        assertEquals(4, page.first)
        // The last search's listings come first; listing 3 is excluded.
        assertEquals(listOf(4, 2, 1), page.second.map { it.id })
        // The title comes from title_l1 because the user's language is l1.
        assertEquals("Sayyara 4", page.second.first().title)
        // Beside the filter options' aggregations (FilterOptionsSearch), asked as the service starts
        val lines = multiSearches.single { "agg_field" !in it }.lines().filter { it.isNotEmpty() }
        // Six non-empty lines, a header line and a body line for each of the three searches, as
        // the newline-delimited multi search format requires.
        assertEquals(6, lines.size)
        // The first search's body line asks for 5 listings starting at offset 5.
        assertTrue(lines[1], lines[1].contains("\"from\":5") && lines[1].contains("\"size\":5"))
        // The last body line carries the filters. The price range has only an upper bound, "lte",
        // because its lower end is empty.
        assertTrue(lines[5], lines[5].contains("{\"range\":{\"price\":{\"lte\":\"500000\"}}}"))
        assertTrue(lines[5], lines[5].contains("{\"term\":{\"condition.slug\":\"used\"}}"))
    }

    @Test
    fun recentSearchesAreListedNewestFirstInTheUsersLanguage() = runBlocking {
        val dao = db.configDao()
        // Builds a stored search with the USED condition, one Kia, the newest sort, a year range
        // from `year`, an SUV choice and the given language. The second field sets its rank,
        // higher coming first.
        fun search(id: String, order: Long, language: String, year: String = "2015") = RecentSearchEntity(
            id, order, CarConditionEnum.USED, listOf(StoredCar(VehicleMake(5, "kia"), null, null)), SortFilter.NEWEST,
            mapOf("year" to (year to "")), listOf(Triple("body", "suv", "SUV")), language
        )
        // "d" is the search of "c" stored earlier under another id: it is listed once, as its latest
        performSuspending(db, false, true) { connection ->
            listOf(search("a", 1, "l1", "2014"), search("b", 2, "en"), search("c", 3, "l1"), search("d", 0, "l1")).forEach { dao.upsertAdapter.upsert(connection, it) }
        }

        // first() takes the flow's first emission, the list as it stands after the inserts.
        val recent = filters().observeRecentSearches().first()

        assertEquals(listOf("c", "a"), recent.map { it.id })
        // The entity comes back equal to the one stored, its converted fields included.
        assertEquals(search("c", 3, "l1"), recent.first())
    }

    @Test
    fun aSortedPageWritesTheSpecialFiltersAndTheSortField() = runBlocking {
        // Four special choices, each expected to produce its own kind of clause below.
        val specials = listOf("special" to "imported", "special" to "electric", "special" to "classic", "special" to "taxi")

        // With the NEWEST sort, page 1 goes out as a single search rather than a multi search.
        filters().searchListings(specials, emptyMap(), emptyList(), OptionModel.NEWEST, null, 1, emptySet()).toList()

        val request = searches.single()
        assertTrue(request, request.contains(""""sort":[{"posted_at":"desc"}]"""))
        // imported and electric become term clauses on their fields, classic becomes a boolean
        // term, and taxi becomes an existence check through _field_names.
        assertTrue(request, request.contains("""{"term":{"imported.value":"yes"}}"""))
        assertTrue(request, request.contains("""{"term":{"fuel_type.slug":"electric"}}"""))
        assertTrue(request, request.contains("""{"term":{"classic":true}}"""))
        assertTrue(request, request.contains("""{"term":{"_field_names":"taxi.slug"}}"""))
    }

    // The typed text is matched on the suggestions' text in the reader's language (an l1 reader's
    // text_l1): every word on its autocomplete field ranks above a fuzzy match (SearchFilterAction).
    @Test
    fun theTypedTextIsSuggestedFromTheSuggestionsTextInTheReadersLanguage() = runBlocking {
        // Suggests for the text "ki" with no choices and no cars chosen.
        val suggestions = filters().suggest("ki", emptyList(), emptyList())

        // The hit's string id "9" and its make's id and slug are mapped into a SearchSuggestion.
        assertEquals(Success(listOf(SearchSuggestion(id = "9", text = "Kia Rio", make = MakeModel(5, "kia")))), suggestions)
        // Asks for 10 suggestions. The autocomplete match needs every word (operator "and") with
        // boost 5, and the fuzzy match allows two edits with boost 2.
        assertTrue(searches.single(), searches.single().endsWith("""{"size":10,"query":{"bool":{"should":[""" +
            """{"match":{"text_l1.autocomplete":{"query":"ki","operator":"and","boost":5}}},""" +
            """{"match":{"text_l1":{"query":"ki","fuzziness":2,"boost":2}}}]}}}"""))
    }
}
