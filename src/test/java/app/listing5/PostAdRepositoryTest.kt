/*
 * Runs PostAdRepository against a Retrofit AdsApi whose OkHttp client never opens a socket. An
 * interceptor records each request in `sent` and answers it from `answers` by path, with 404 and
 * "{}" for any unlisted path. Each test first fills `answers` and then calls the repository. It
 * then checks the returned values or emitted states against the requests that were recorded.
 */
package app.listing5

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.listing.ui.ImageFailed
import app.listing.ui.ImageUploaded
import app.listing.ui.PendingImage
import app.result.Success
import app.upload.ListingLoadingState
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import summary.PriceRangeSummary
import summary.ResultCountSummary
import app.postad.data.Listing

/** The post-ad calls against a server that an interceptor plays; nothing leaves the machine. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class PostAdRepositoryTest {
    @get:Rule val tmp = TemporaryFolder()
    private val sent = java.util.concurrent.CopyOnWriteArrayList<Request>() // written on OkHttp's threads while a test reads it
    /**
     * Keyed by encoded path alone, so "/a" answers for any host. This is how the upload hosts get
     * their own codes.
     */
    private val answers = mutableMapOf<String, Pair<Int, String>>()
    private val api = Retrofit.Builder().baseUrl("https://api.example/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            synchronized(sent) { sent += request }
            // A path with no entry gets 404 with an empty JSON object.
            val (code, body) = answers[request.url.encodedPath] ?: (404 to "{}")
            // OkHttp's Response builder needs a request, protocol, code and message, so all four
            // are set.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("-")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build().create(AdsApi::class.java)

    /** A caller whose connection state never leaves its initial "online". */
    private val apiCaller = CoroutineScope(Job().apply { cancel() }).let { idle ->
        val analytics = object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            override fun logEvent(params: Bundle, event: String) {}
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }
        ApiCaller(NetworkMonitor(ApplicationProvider.getApplicationContext(), idle), idle, Dispatchers.Unconfined) { analytics }
    }
    private val repository = PostAdRepository(api, apiCaller)

    @Test
    fun uploadsEachPictureToItsPresignedUrl() = runBlocking {
        // Only two presigned urls come back for three pictures.
        answers["/public/attachments/presigned_urls"] = 200 to """{"success":true,"presigned_urls":[
            {"base_url":"https://cdn.example/a.jpg","upload_url":"https://up.example/a","uuid":"u-a"},
            {"base_url":"https://cdn.example/b.jpg","upload_url":"https://up.example/b","uuid":"u-b"}]}"""
        // The first upload url succeeds and the second gets 500.
        answers["/a"] = 200 to ""
        answers["/b"] = 500 to ""
        // Ids 1 to 3 each point to an empty file in the temporary folder.
        val a = PendingImage(1, tmp.newFile("a.jpg"))
        val b = PendingImage(2, tmp.newFile("b.jpg"))
        val c = PendingImage(3, tmp.newFile("c.jpg"))

        // toList collects every state the flow emits until it completes.
        val states = repository.uploadImages(listOf(a, b, c), isLoggedIn = false).toList()

        // The first three states are one loading state per picture. Later states are the final
        // ones.
        assertEquals(List(3) { ListingLoadingState }, states.take(3).map { it.status })
        // After the first three, states are keyed by picture id. If an id were emitted twice, the
        // later state would win.
        val last = states.drop(3).associateBy { it.id }
        assertEquals(ImageUploaded, last[1]!!.status)
        // The uploaded picture takes base_url as its uri and uuid as its label.
        assertEquals("https://cdn.example/a.jpg" to "u-a", last[1]!!.uri to last[1]!!.label)
        // An HTTP error and a picture with no url left both fail.
        assertEquals(ImageFailed, last[2]!!.status)
        assertEquals(ImageFailed, last[3]!!.status)
        val presigned = sent.first { it.url.encodedPath.endsWith("presigned_urls") }.url
        // no_of_urls asks for one url per picture, 3 here, even though the answer holds two.
        assertEquals("listing_image" to "3", presigned.queryParameter("key") to presigned.queryParameter("no_of_urls"))
        assertEquals("PUT", sent.first { it.url.host == "up.example" }.method)
    }

    @Test
    fun priceEstimateOfASignedInUserComesFromThePrivateEndpoint() = runBlocking {
        answers["/listings/price_range"] = 200 to """{"price_range":{"min_price":900000,"avg_price":1000000,"max_price":1200000},"success":true}"""
        val estimate = repository.getPriceEstimate("kia", "sportage", 2020, isLoggedIn = true)
        // The summary is built as min, max, average: 900000, 1200000 and 1000000.
        assertEquals(Success(PriceRangeSummary(900000, 1200000, 1000000)), estimate)
        // Exactly one request is sent, and the make goes in the f[make_slug] query parameter.
        assertEquals("kia", sent.single().url.queryParameter("f[make_slug]"))
    }

    // An ad is sent as an edit of its ad when it has one, else as the signed-in user's new ad, else
    // publicly with the recaptcha token; the answer gives the ad's id and its first disposition.
    @Test
    fun anAdIsAnEditWhenItHasAnIdElseTheUsersElsePublic() = runBlocking {
        // All three paths return the same body, so only the request method and path tell the three
        // cases apart.
        val answer = 200 to """{"listing": {"id": 9, "platform_listings": [{"disposition": {"slug": "pending"}}]}}"""
        listOf("/listings/9", "/listings", "/public/listings").forEach { answers[it] = answer }

        // Ad id 9 with sign-in is an edit. Ad id 0 with sign-in counts as a new ad of the user. A
        // null id without sign-in goes public with token "tok".
        val results = listOf(Triple(9, true, ""), Triple(0, true, ""), Triple(null, false, "tok"))
            .map { (adId, signedIn, token) -> repository.postAd(adId, Listing(price = 1000), signedIn, token) }

        // Id 9 comes from listing.id, and "pending" from the first platform listing's disposition
        // slug.
        assertEquals(List(3) { Success(ResultCountSummary(9, "pending")) }, results)
        // Each postAd is awaited in turn, so `sent` keeps the calls in order.
        assertEquals(listOf("PUT /listings/9", "POST /listings", "POST /public/listings"), sent.map { it.method + " " + it.url.encodedPath })
        assertEquals("tok", sent.last().header("recaptcha-token"))
    }
}
