/*
 * Builds an offline search repository with one backend stubbed: a Proxy for the consumer
 * ApiService or an object for SearchService. It runs a detail-page job and feeds what the job
 * emits through ListingMapper. The tests then check the ListingModel values that come out, along
 * with what each stub was asked or sent.
 */
package app.listings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.countries.ApiService
import app.listing.ListingModel
import app.result.Loading
import app.result.Success
import app.searchapi.SearchService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import java.lang.reflect.Proxy

// The detail page's loads: a listing's record comes from the consumer service by id, its make
// taken from its dynamic fields; the related listings are one bulk search of the country's index,
// the same model's hits last.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferDetailJobsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * The cast fails if the text is not a JSON object.
     */
    private fun json(text: String) = Json.parseToJsonElement(text) as JsonObject

    @Test
    fun aListingsRecordLoadsWithItsDynamicFields() = runBlocking {
        val asked = mutableListOf<Any?>()
        // The consumer service: only fetchRecord answers.
        val consumer = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "fetchRecord")
            // Records the first argument, which is the id as asked.
            asked += args[0]
            Response.success(json("""{"listings":{"listing_id":42,"title":"Elantra","dynamic_fields":{"make":{"slug":"hyundai"}}}}"""))
        } as ApiService
        val repository = offlineSearchRepository(context, consumer = consumer)

        // FetchRecordCoroutine gets 0, null and the string id "42".
        val records = repository.serviceExecutor.executeAsFlow(FetchRecordCoroutine(0, null, "42", repository))
        // ListingMapper wraps the outer flow's collector, so each record is mapped before toList
        // sees it.
        val results = flow { records.collect(ListingMapper(this, repository, 0)) }.toList()

        // The id reaches the service once, unchanged, as a string.
        assertEquals(listOf<Any?>("42"), asked)
        assertEquals(Loading, results[0])
        val listing = (results[1] as Success<*>).data as ListingModel
        assertEquals(42, listing.listingId)
        assertEquals("hyundai", listing.vehicleMake?.slug)
    }

    @Test
    fun relatedListingsAreOneBulkSearchOfTheCountrysIndex() = runBlocking {
        val bodies = mutableListOf<String>()
        // Each hit's _source carries the same number as listing_id and as id.
        val hit = { id: Int -> """{"_source":{"listing_id":$id,"id":$id,"title":"Car $id"}}""" }
        val search = object : SearchService {
            // Throws, so a call to the single-index search would fail the test instead of the bulk
            // one.
            override suspend fun search(index: String, body: JsonObject): Response<JsonObject> = throw UnsupportedOperationException()
            override suspend fun multiSearch(body: RequestBody): Response<JsonObject> {
                // The request body is copied into an okio Buffer and read back as UTF-8 text.
                bodies += Buffer().also { body.writeTo(it) }.readUtf8()
                // The first response has hit 1, and the second has hits 1 and 2.
                return Response.success(json("""{"responses":[{"hits":{"hits":[${hit(1)}]}},{"hits":{"hits":[${hit(1)},${hit(2)}]}}]}"""))
            }
        }
        val repository = offlineSearchRepository(context, search = search)
        val results = mutableListOf<Any?>()

        // The job pushes into a collector that appends to `results`, with true as the second
        // argument.
        ListingFetchJob(7, 2020, null, "toyota", "corolla", repository)(FlowCollector { results += it }, true)
        val related = mutableListOf<Any?>()
        // Each collected value is re-emitted through a ListingMapper built with 8.
        results.forEach { ListingMapper(FlowCollector { related += it }, repository, 8).emit(it) }

        assertEquals(1, repository.listingCount)
        val lines = bodies.single().trim().lines()
        // Two header and body line pairs, one per search.
        assertEquals(4, lines.size)
        assertEquals("""{"index":"brarotia_eg_listings_live"}""", lines[0])
        // Both searches use the same index header.
        assertEquals(lines[0], lines[2])
        // Listing 1 appears in both responses but is kept once, and listing 2 comes before it.
        assertEquals(listOf(2, 1), ((related[1] as Success<*>).data as List<*>).map { (it as ListingModel).listingId })
    }
}
