/*
 * Drives SearchRepository through objects implementing its service interfaces whose unused methods
 * throw, so any call a test does not expect fails it. getAgencies appends its two arguments to
 * asked, and the news fetch hands its arguments to a lambda, so each test can check exactly what
 * was requested. The tests cover the dealers flow and its online retry, a news fetch job, the
 * store-backed news sync, and ResponseMapper turning multi-search and latest-car responses into
 * domain lists.
 */
package app.garteria

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.countries.ApiService
import app.countries.CountriesApi
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.AppConstants
import app.core.AppPreferences
import app.core.CarFormOptionsLoader
import app.legacy.LegacyDatabase
import app.dto.ListingActions
import app.dto.Tagged
import app.dto.UserData
import app.dto.SizesDto
import app.listing.ImageSizes
import app.listing.ListingModel
import app.result.Success
import app.searchapi.SearchService
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import home.data.model.AgenciesDomain
import home.data.model.BlogModelDomain
import home.data.model.LatestNewCarsDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import listing.ListingFilter
import okhttp3.RequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import service.consumer.model.AgenciesResponse
import service.consumer.model.AgencyResponse
import service.consumer.model.BlogModelDto
import service.consumer.model.LatestNewCarResponse
import service.consumer.model.LatestNewCarsResponse
import service.consumer.model.NewListingImageResponse

// The home's dealers feed: one agencies request per trigger, mapped to the reader's language, and
// retried while online until the feed's request count passes 3.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Unconfined runs launched work at once on the caller's thread. The Job lets tearDown cancel
     * everything launched here, including the endless dealers collection of the retry test.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
    /**
     * Each getAgencies call's authorized flag and dealsIn list, in call order. JUnit creates a new
     * test instance for each test, so each test starts with an empty list.
     */
    private val asked = mutableListOf<Pair<Boolean?, List<String>?>>()

    /**
     * Cancelling the scope stops collectors that never finish on their own.
     */
    @After fun tearDown() = scope.cancel()

    /**
     * Assembles a SearchRepository in which only the agencies and news endpoints answer. news
     * throws by default, and prefs defaults to a Tagged with no overrides; the sync test passes a
     * real AppPreferences instead.
     */
    private fun repository(
        news: (List<Any?>) -> Response<List<BlogModelDto>> = { throw UnsupportedOperationException() },
        prefs: Tagged = object : Tagged {},
        agencies: () -> Response<AgenciesResponse>,
    ): SearchRepository {
        val analytics = object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            override fun logEvent(params: Bundle, event: String) {}
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }
        // The Job is cancelled before use, so anything the ApiCaller's network monitor launches in
        // this scope never starts.
        val idle = CoroutineScope(Job().apply { cancel() })
        val caller = ApiCaller(NetworkMonitor(context, idle), idle, Dispatchers.Unconfined) { analytics }
        val consumer = object : ApiService {
            override suspend fun search(body: RequestBody): Response<JsonObject> = throw UnsupportedOperationException()
            override suspend fun getFeed(source: String, limit: Int): Response<JsonObject> = throw UnsupportedOperationException()
            override suspend fun toggleFavorite(body: RequestBody): Response<JsonObject> = throw UnsupportedOperationException()
            // The call is recorded before answering, so an agencies() that throws, as in the retry
            // test, still counts as an ask.
            override suspend fun getAgencies(authorized: Boolean?, dealsIn: List<String>?): Response<AgenciesResponse> {
                asked += authorized to dealsIn
                return agencies()
            }
            override suspend fun getLatestNewCars() = throw UnsupportedOperationException()
            override suspend fun fetchRecord(id: String) = throw UnsupportedOperationException()
            override suspend fun fetchRecordByTerm(reasonType: String) = throw UnsupportedOperationException()
            override suspend fun submitReason(listingId: Int, reasonSlug: String, body: JsonObject) = throw UnsupportedOperationException()
            override suspend fun getFinancingRates() = throw UnsupportedOperationException()
            override suspend fun publishEvent(body: service.consumer.model.FinanceLeadRequest) = throw UnsupportedOperationException()
            override suspend fun getConfig(language: String) = throw UnsupportedOperationException()
        }
        // getCountryConfig throws, so any path that reads the country configuration without
        // catching the exception fails the test.
        val provider = object : AppConfigurationProvider {
            override fun getCountryConfig(): CountryConfiguration = throw UnsupportedOperationException()
            override suspend fun refresh() = Unit
            override suspend fun applyCountry(activity: Activity) = Unit
        }
        // Fixed user state: execute gives "eg", getKey "l1" and getTag "ar". With these values the
        // dealer test expects the nameL1 text as the dealer's name.
        val userManager = object : ListingActions {
            override suspend fun execute(): String = "eg"
            override fun reset() {}
            override fun getKey(): String = "l1"
            override fun isReady(): Boolean = false
            override fun getCount(): Int? = null
            override fun getAmount(): Flow<Boolean> = MutableStateFlow(false)
            override fun getHasMore(): Boolean = false
            override fun getFee(): Flow<UserData> = MutableStateFlow(UserData())
            override fun getTag(): String = "ar"
            override fun getBalance(): Flow<Boolean> = MutableStateFlow(false)
            override fun getSettings(): UserData? = null
        }
        return SearchRepository(
            object : SearchService {
                override suspend fun search(index: String, body: JsonObject): Response<JsonObject> = throw UnsupportedOperationException()
                override suspend fun multiSearch(body: RequestBody): Response<JsonObject> = throw UnsupportedOperationException()
            },
            caller, consumer,
            object : CountriesApi {
                // Packs every argument into one list in parameter order, so a test compares the
                // whole query at once.
                override suspend fun fetchGarteRia(language: String, make: String?, model: String?, trim: String?, isNew: Boolean?, integrationTypeSlug: List<String>?, isUsed: Boolean?) =
                    news(listOf(language, make, model, trim, isNew, integrationTypeSlug, isUsed))
            },
            provider, Json, userManager, CarFormOptionsLoader(provider, Json, prefs),
            ListingFilter(context, Json, { analytics }, Dispatchers.Unconfined), prefs, scope, NetworkMonitor(context, scope)
        )
    }

    @Test
    fun dealersComeInTheReadersLanguage() = runBlocking {
        // The trailing lambda is the agencies answer: a single dealer whose nameL1 differs from
        // its name.
        val repository = repository {
            Response.success(AgenciesResponse(listOf(AgencyResponse(id = 3, name = "Motors", nameL1 = "موتورز")), null))
        }
        // first skips emissions that are not Success, such as a loading state. withTimeout fails
        // the test instead of hanging if no Success arrives.
        val result = withTimeout(10_000) { repository.dealersFlow(true, listOf("new_car")).first { it is Success<*> } }
        // Exactly one request was made, carrying dealersFlow's arguments unchanged.
        assertEquals(listOf<Pair<Boolean?, List<String>?>>(true to listOf("new_car")), asked)
        // The nameL1 text became the domain name.
        assertEquals("موتورز", ((result as Success<*>).data as AgenciesDomain).agencies!!.single().name)
    }

    // A feed that fails to connect (an unknown host) is asked again, four times at most; one that the
    // server refuses is not (HomeViewModelTest.aFeedTheServerRefusesIsAskedOnce).
    @Test
    fun aFailingFeedIsAskedFourTimesAtMost() = runBlocking {
        // Every attempt throws UnknownHostException, a connection failure rather than a server
        // answer.
        val repository = repository { throw java.net.UnknownHostException() }
        // Collected in the test scope rather than in runBlocking, so the retrying flow can be
        // cancelled here and again by tearDown.
        val job = scope.launch { repository.dealersFlow(null, null).collect {} }
        // Polls every 10 ms until the fourth ask. The timeout fails the test if the retries stall.
        withTimeout(10_000) { while (asked.size < 4) kotlinx.coroutines.delay(10) }
        // Waits a further 200 ms so that a fifth ask would have time to appear before the count is
        // checked.
        kotlinx.coroutines.delay(200)
        job.cancel()
        assertEquals(4, asked.size)
    }

    @Test
    fun aModelsNewsIsAskedInTheSlugsLanguageWithItsFilters() = runBlocking {
        val posts = listOf(BlogModelDto(postId = 7, title = "Corolla review"))
        var query: List<Any?>? = null
        val repository = repository(news = { query = it; Response.success(posts) }) { throw UnsupportedOperationException() }
        // The job is called directly, not through the repository's flows. Its arguments are the
        // language, make, model, trim, isNew, integration slugs and isUsed.
        val result = GarteRiaFetchJob(repository, "ar", "toyota", "corolla", "xli", true, listOf("review"), null).fetch()
        // Each argument reaches fetchGarteRia unchanged and in order, the trailing null included.
        assertEquals(listOf("ar", "toyota", "corolla", "xli", true, listOf("review"), null), query)
        // The job's Success holds the very DTO list the endpoint returned.
        assertEquals(posts, (result as Success<*>).data)
    }

    // The home's car news (RequestLambda, GarteRiaSyncJob): the first sync asks for them and stores
    // them with their sync marks; the next one, within the interval and at the same version, shows
    // the stored news without asking again.
    @Test
    fun newsAreAskedOnceThenServedFromTheStore() = runBlocking {
        // Constants with empty strings and fixed flags, enough to build AppPreferences.
        val constants = object : AppConstants {
            override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
            override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
            override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
            override fun markFirstLaunchDone() {}
        }
        // A preferences file in the app's files directory. The second sync reads the news and sync
        // marks that the first one wrote here.
        val store = PreferenceDataStoreFactory.create { java.io.File(context.filesDir, "news.preferences_pb") }
        var asks = 0
        // asks counts network fetches. prefs is a real AppPreferences, so stored news and marks
        // persist between the two syncs.
        val repository = repository(news = { asks++; Response.success(listOf(BlogModelDto(postId = 7, title = "Corolla review"))) },
            prefs = AppPreferences(context, store, Json, constants, LegacyDatabase(context))) { throw UnsupportedOperationException() }
        // Runs one RequestLambda, with true as its second argument, inside a flow, and gathers
        // every value it emits.
        suspend fun sync() = buildList { flow<Any?> { RequestLambda("en", repository)(this, true) }.collect { add(it) } }
        fun titles(result: Any?) = ((result as Success<*>).data as List<*>).map { (it as BlogModelDomain).title }

        // The first sync may emit intermediate values, so only its last emission must hold the
        // fetched title.
        assertEquals(listOf("Corolla review"), titles(sync().last()))
        val again = sync()
        // The second sync emits exactly once, straight from the store.
        assertEquals(1, again.size)
        assertEquals(listOf("Corolla review"), titles(again.single()))
        // The counter staying at 1 shows the second sync did not fetch.
        assertEquals(1, asks)
    }

    // The home's offers: up to five hits of the latest, then the popular and the upcoming fill up to
    // twelve; hits that do not read are not counted, and the upcoming come first, the latest last.
    @Test
    fun offersFillTwelveFromTheThreeSearchesUpcomingFirst() = runBlocking {
        // Builds one search response: a hit per id, plus a hit whose _source is 0, which cannot be
        // read as a listing and so must be skipped.
        fun hits(vararg ids: Int) = """{"hits": {"hits": [${ids.joinToString { """{"_source": {"id": $it}}""" }}, {"_source": 0}]}}"""
        // Three responses in request order: the latest with ids 1 to 7, the popular with 11 and
        // 12, and the upcoming with 21 to 26.
        val payload = Json.parseToJsonElement("""{"responses": [${hits(1, 2, 3, 4, 5, 6, 7)}, ${hits(11, 12)}, ${hits(21, 22, 23, 24, 25, 26)}]}""")
        var out: Any? = null
        // ResponseMapper is driven directly. Its first argument receives the mapped result, which
        // is caught in out.
        ResponseMapper({ out = it }, repository { throw UnsupportedOperationException() }, 6).emit(Success(payload as JsonObject))
        // Worked through: the upcoming give 21 to 25, five hits. The popular add 11 and 12, making
        // seven. The latest fill the rest with 1 to 5, reaching twelve. 26, 6 and 7 and the
        // unreadable hits are left out.
        assertEquals(listOf(21, 22, 23, 24, 25, 11, 12, 1, 2, 3, 4, 5), ((out as Success<*>).data as List<*>).map { (it as ListingModel).id })
    }

    // The latest new cars come in the reader's language, each image keeping its sizes under their
    // own names.
    @Test
    fun latestNewCarsKeepTheirTitleLanguageAndImageSizes() = runBlocking {
        // Sizes are given by name. ImageSizes takes them by position, so the expected value below
        // puts m, s and t in its last three slots, with the first two null.
        val image = NewListingImageResponse(true, SizesDto(medium = "m", thumbnail = "t", small = "s"))
        val response = LatestNewCarsResponse(listOf(LatestNewCarResponse(id = "3", title = "Tucson", titleL1 = "Tucson l1",
            variantCount = 2, discount = null, listingCategoryResponse = null, newListingImage = listOf(image))), null)
        var out: Any? = null
        ResponseMapper({ out = it }, repository { throw UnsupportedOperationException() }, 2).emit(Success(response))
        val car = ((out as Success<*>).data as LatestNewCarsDomain).listings!!.single()
        // titleL1 is used over title, and each size stays under its own name.
        assertEquals("Tucson l1" to ImageSizes(null, null, "m", "s", "t"), car.title to car.newListingImage.single()!!.sizes)
    }
}
