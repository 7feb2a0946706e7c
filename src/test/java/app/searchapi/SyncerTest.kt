/*
 * Runs Syncer's catalogue sync against an in-memory Room database, fake seller and consumer
 * services and a fixed Egypt configuration, then reads the tables and stored preferences back. The
 * seller fake records each request body and always answers with the same four-part multi-search
 * reply, whose parts the sync maps in order onto makes, models, trims and locations. The consumer
 * fake records each config language and throws from every endpoint a sync should not reach. Tests
 * that need a different consumer answer delegate to this fake with Kotlin's `by` and override one
 * method.
 */
package app.searchapi

import android.app.Activity
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.checkout.onlineApiCaller
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.CarFormOptionsLoader
import app.countries.ApiService
import app.countries2.CountryRegistry
import app.dto.CarFinancingRates
import app.listing5.CountryCodeCache
import app.sellerapi.SellerApi
import app.session.ContextProvider
import app.session.CountryRepository
import auth.session.testPreferences
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import postlisting.data.postad.DynamicFieldsApiService
import retrofit2.Response
import service.consumer.model.CarFinancingRatesDto
import service.consumer.model.FinancingRatesDto
import service.consumer.model.FinancingTenantDto
import service.consumer.model.RateBandDto

// The start-up catalogue sync: one multi search over the country's makes, models, trims and
// locations indices fills the four catalogue tables and records when and under which version it
// ran; the consumer config is fetched once when none is stored.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncerTest {
    /**
     * The folder handed to testPreferences; JUnit creates a new one for each test, so stored sync
     * times and configs do not carry over between tests.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Each request body the seller fake receives, read out as UTF-8 text; the first test expects
     * exactly one.
     */
    private val bodies = mutableListOf<String>()
    /**
     * The language of each config request, in call order, used to count how often the config was
     * fetched.
     */
    private val configRequests = mutableListOf<String>()

    /**
     * Four responses in the order of the four index headers: one make, one model of it, one trim
     * of that model and one location. The trim's two generations span 2017 to 2024. The location's
     * rank arrives as the string "1".
     */
    private val hits = """{"responses":[
        {"hits":{"hits":[{"_source":{"id":5,"label":"Kia","label_l1":"كيا","value":"kia","value_l1":"kia","slug":"kia","logo":"l","rank":1}}]}},
        {"hits":{"hits":[{"_source":{"id":50,"make":{"id":5},"label":"Rio","label_l1":"ريو","slug":"rio"}}]}},
        {"hits":{"hits":[{"_source":{"id":500,"label":"1.4","slug":"1-4","model":{"id":50,"make":{"id":5},"label_l1":null,"slug":"rio"},"generations":[{"start_year":2017,"end_year":2020},{"start_year":2021,"end_year":2024}]}}]}},
        {"hits":{"hits":[{"_source":{"id":7,"title":"Cairo","titleL1":"القاهرة","level":2,"slug":"cairo","rank":"1","allowPosting":true}}]}}
    ]}"""

    private val sellerApi = object : SellerApi {
        override suspend fun search(body: RequestBody): Response<JsonObject> {
            // RequestBody has no text accessor, so the body is written into an okio Buffer and
            // read back as UTF-8.
            bodies += Buffer().also { body.writeTo(it) }.readUtf8()
            return Response.success(json.parseToJsonElement(hits).jsonObject)
        }
    }
    private val consumerApi = object : ApiService {
        // Every endpoint except getFinancingRates and getConfig throws, so a sync that reaches any
        // of them fails the test.
        override suspend fun search(body: RequestBody): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun getFeed(source: String, limit: Int): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun toggleFavorite(body: RequestBody): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun getAgencies(authorized: Boolean?, dealsIn: List<String>?) = throw UnsupportedOperationException()
        override suspend fun getLatestNewCars() = throw UnsupportedOperationException()
        override suspend fun fetchRecord(id: String) = throw UnsupportedOperationException()
        override suspend fun fetchRecordByTerm(reasonType: String) = throw UnsupportedOperationException()
        override suspend fun submitReason(listingId: Int, reasonSlug: String, body: JsonObject) = throw UnsupportedOperationException()
        // An empty rates answer; the financing test overrides it with real bands.
        override suspend fun getFinancingRates() = Response.success(FinancingRatesDto())
        override suspend fun publishEvent(body: service.consumer.model.FinanceLeadRequest) = throw UnsupportedOperationException()
        override suspend fun getConfig(language: String): Response<JsonObject> {
            configRequests += language
            return Response.success(json.parseToJsonElement("""{"currency":"EGP"}""").jsonObject)
        }
    }

    /**
     * A fresh in-memory database per test instance. Main-thread queries are allowed because the
     * test body reads it directly on the test thread, and every test closes it at its end.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
    /**
     * Egypt's entry from CountryRegistry; its bucket names are the index names the sync must send.
     */
    private val country = object : CountryConfiguration {
        override val countryCode = "EG"
        override val configurations = CountryRegistry().findByCountryCode("EG")
    }
    private val provider = object : AppConfigurationProvider {
        override fun getCountryConfig(): CountryConfiguration = country
        override suspend fun refresh() = Unit
        override suspend fun applyCountry(activity: Activity) = Unit
    }
    /**
     * Lazy, so testPreferences is first called from a test body, after the rule has created tmp.
     * TemporaryFolder's root is not available while the test class is being constructed.
     */
    private val prefs by lazy { testPreferences(context, tmp) }
    private val caller = onlineApiCaller(context)
    private val fields = object : DynamicFieldsApiService {
        override suspend fun getDynamicFields(): Response<okhttp3.ResponseBody> = throw UnsupportedOperationException()
    }
    /**
     * Builds a Syncer over the shared database, fakes and preferences, with Dispatchers.Unconfined
     * so its work starts on the test thread. Passing another consumer swaps only the consumer
     * service.
     */
    private fun syncer(consumer: ApiService = consumerApi) = Syncer(
        db.recentSearchDao(), db.variantDao(), db.metricBatchWriter(), db.locationDao(), caller, sellerApi, json,
        Dispatchers.Unconfined, provider, prefs, CarFormOptionsLoader(provider, json, prefs),
        CountryCodeCache(ContextProvider(context, json), CountryRepository(fields, caller), provider), consumer
    )

    @Test
    fun syncsTheCatalogueAndTheConsumerConfig() = runBlocking {
        val syncer = syncer()
        val before = System.currentTimeMillis()
        syncer.syncListings()

        // A multi-search body alternates header and query lines, and only header lines name an
        // index. Their order must match the order in which the reply's four parts are read.
        val indices = bodies.single().lines().filter { it.startsWith("{\"index\"") }
        val buckets = country.configurations
        assertEquals(
            listOf(buckets.makesBucket, buckets.modelsBucket, buckets.trimsBucket, buckets.locationsBucket).map { "{\"index\":\"$it\"}" },
            indices
        )
        val sqlite = db.openHelper.readableDatabase
        // Returns each row as its columns joined by "|", with null shown as empty; the row with id
        // 5 and slug kia reads "5|kia".
        fun rows(sql: String) = sqlite.query(sql).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList() }
        assertEquals(listOf("5|kia"), rows("SELECT id, slug FROM make"))
        assertEquals(listOf("50|5|rio"), rows("SELECT id, make_id, slug FROM model"))
        // The variant takes the earliest start year and the latest end year across the trim's
        // generations: 2017 from the first and 2024 from the second.
        assertEquals(listOf("500|50|2017|2024"), rows("SELECT id, model_id, start_year, end_year FROM variant"))
        assertEquals(listOf("7|cairo|1"), rows("SELECT id, slug, rank FROM location"))
        // The stored sync time must fall between the moment just before the sync and now.
        assertEquals(true, prefs.getLastSyncTime("EG").first()!! in before..System.currentTimeMillis())
        // The version recorded with this sync is 0.
        assertEquals(0L, prefs.getLastSyncVersion("EG").first())

        // No consumer config is stored yet, so this call fetches it once, in the language "en".
        syncer.syncIfDue()
        assertEquals(listOf("en"), configRequests)
        assertEquals(json.parseToJsonElement("""{"currency":"EGP"}"""), prefs.getConsumer().first())
        db.close()
    }

    // Offline, the config call fails: the sync ends without throwing (it runs in the main view
    // model's scope at every start) and stores nothing.
    @Test
    fun aFailedConsumerConfigCallIsNotThrown() = runBlocking {
        // Delegates every method to consumerApi except getConfig, which fails as an unreachable
        // host would.
        val offline = object : ApiService by consumerApi {
            override suspend fun getConfig(language: String): Response<JsonObject> = throw java.net.UnknownHostException("eg.autos.example")
        }
        syncer(offline).syncIfDue()
        // Nothing is stored, so the consumer preference stays null.
        assertNull(prefs.getConsumer().first())
        db.close()
    }

    // The rates answered beside the config are kept (the used band's least deposit); a later answer without car_financing keeps them.
    @Test
    fun anAnswerWithoutCarFinancingKeepsTheStoredRates() = runBlocking {
        // removeAt(0) consumes one answer per getFinancingRates call. The first answer has two
        // used bands, (30, 0.25) and (20, 0.3); the second has a tenant with no car financing.
        val answers = mutableListOf(
            FinancingRatesDto(FinancingTenantDto("eg", CarFinancingRatesDto("EGP", 500000, listOf(RateBandDto("used", 30, 0.25), RateBandDto("used", 20, 0.3))))),
            FinancingRatesDto(FinancingTenantDto("eg")),
        )
        val consumer = object : ApiService by consumerApi {
            override suspend fun getFinancingRates() = Response.success(answers.removeAt(0))
        }
        syncer(consumer).syncIfDue()
        // Of the two bands, 20 is the lesser of 30 and 20, so that band's 0.3 and 20 are stored
        // beside the answer's 500000 and EGP.
        val stored = CarFinancingRates(500000, "EGP", 0.3, 0.0, 0.0, 0, 20)
        assertEquals(stored, prefs.carFinancingRates().first())
        syncer(consumer).syncIfDue()
        // Each of the two Syncers sent its own config request.
        assertEquals(listOf("en", "en"), configRequests)
        assertEquals(stored, prefs.carFinancingRates().first())
        db.close()
    }

    // The consumer config keeps its own sync time: a listings sync just run leaves a stored config
    // due, and the config fetched then is not fetched again at once.
    @Test
    fun aStoredConsumerConfigIsRefreshedAfterAListingsSync() = runBlocking {
        prefs.saveConsumer(json.parseToJsonElement("""{"currency":"USD"}"""))
        val syncer = syncer()
        syncer.syncListings()
        syncer.syncIfDue()
        assertEquals(json.parseToJsonElement("""{"currency":"EGP"}"""), prefs.getConsumer().first())
        syncer.syncIfDue()
        assertEquals(listOf("en"), configRequests)
        db.close()
    }
}
