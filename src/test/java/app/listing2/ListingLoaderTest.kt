/*
 * Runs a real ListingLoader over a Retrofit API whose OkHttp interceptor answers from canned JSON,
 * with no network. The disposition repository gets a single permitted disposition, and the API
 * caller is built on a cancelled scope. Listing 7 checks the mapping of second-language fields,
 * permissions, actions, products, badges and images. Listing 8, with no platform listing, checks
 * the empty defaults.
 */
package app.listing2

import android.app.Application
import android.os.Bundle
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.dto.MyListingInfo
import app.dto.UserData
import app.listings4.ListingApi
import app.result.Success
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import data.talrozo.dto.PermittedActionFlagsDto
import data.talrozo.dto.PermittedActionOnListingDto
import data.talrozo.dto.PermittedDispositionItemDto
import data.talrozo.dto.TalroZoMappingItemDto
import data.talrozo.dto.TalroZoMappingResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// One of the seller's listings, read in the second language, with what its disposition permits.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListingLoaderTest {
    /**
     * Gives the preferences DataStore a file of its own, which is deleted after the test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A logger that records nothing, handed to the caller and the repository wherever they ask for
     * one.
     */
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * Both its key and its tag are "l1", and the assertions below expect the "_l1" fields of the
     * answer in the mapped listing.
     */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "l1"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = 1
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "l1"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }
    /**
     * Location, disposition and badge each carry a plain and an "_l1" name, so the result shows
     * which one was taken. The second product has no slug.
     */
    private val listingJson = """{"listing": {"id": 7, "external_id": 70, "url": "https://x.example/7", "url_l1": "https://x.example/ar/7",
        "price": 900000, "location": {"id": 3, "title": "Maadi", "title_l1": "Al Maadi", "slug": "maadi"},
        "posted_by": {"id": 11, "name": "Sami", "profile_image": "p.png"},
        "images": [{"id": 1, "uuid": "u1", "order": 1, "main": 1, "sizes": {"medium": "m.jpg"}}],
        "dynamic_data": {"dynamic_fields": {"year": 2020}},
        "platform_listings": [{"status": {"id": 2, "name": "Live", "slug": "live"},
          "disposition": {"id": 5, "name": "Published", "slug": "published", "name_l1": "Manshur"},
          "contact_details": {"name": "Sami", "mobile": "0100"},
          "products_information": [{"slug": "turbo", "title": "Turbo", "is_applied": true}, {"title": "No slug"}],
          "badges": [{"title": "New", "title_l1": "Gedid", "slug": "new"}]}]},
      "success": true}"""
    // A listing on no platform yet (its platform_listings empty).
    private val bareJson = """{"listing": {"id": 8, "price": 500000, "platform_listings": []}, "success": true}"""

    /**
     * runBlocking lets the test call the suspending loadListing directly.
     */
    @Test
    fun mapsTheListingWithThePermissionsOfItsDisposition() = runBlocking {
        // The path /listings/8 gets the bare listing. Any other path must be /listings/7, or the
        // assertion inside the interceptor fails the call.
        val api = Retrofit.Builder().baseUrl("https://api.example/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                val body = if (chain.request().url.encodedPath == "/listings/8") bareJson
                    else listingJson.also { assertEquals("/listings/7", chain.request().url.encodedPath) }
                // Each answer is built as a 200 tied to the request, so Retrofit treats it as a
                // successful response.
                okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ListingApi::class.java)
        // Shares the slug "published" with the listing's disposition but not its id (1 against 5).
        // Only canBeEdited and canBeShared are set, and canBeDeleted is left at its default.
        val published = PermittedDispositionItemDto(1, "Published", "published",
            PermittedActionFlagsDto(canBeEdited = true, canBeShared = true), actionOnListing = PermittedActionOnListingDto("Boost", "Raf'", "boost"))
        // Wraps the mapping holding that one disposition in a successful Retrofit response.
        val permitted = object : DataLoader {
            override suspend fun getTalroZo() = Response.success(TalroZoMappingResponseDto(listOf(TalroZoMappingItemDto(dispositions = listOf(published)))))
        }
        // A cancelled scope leaves the caller's online state at its initial true.
        val scope = CoroutineScope(Job().apply { cancel() })
        // Dispatchers.Unconfined runs the caller's work on the calling thread, so results are in
        // place when loadListing returns.
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { analytics }
        val prefs = TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") })
        // The repository decodes with the default Json, unlike the Retrofit converter, which skips
        // unknown keys.
        val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, permitted, caller, prefs, Json, { analytics })

        val loader = ListingLoader(api, caller, talroZo, userManager)
        // The cast fails the test if the load returned anything other than Success, and the !!
        // fails it on null data.
        val info = (loader.loadListing(7) as Success<MyListingInfo?>).data!!

        // Both values come from the "_l1" fields, url_l1 and title_l1.
        assertEquals("https://x.example/ar/7" to "Al Maadi", info.adUrl to info.myListingLocation.title)
        assertEquals("Manshur" to "published", info.disposition.name to info.disposition.slug)
        val permissions = info.disposition.myListingTalroZo
        // canBeDeleted is false because the permitted flags above never set it.
        assertEquals(listOf(true, true, false), listOf(permissions.canBeEdited, permissions.canBeShared, permissions.canBeDeleted))
        // The expected title is the second of the action's two titles.
        assertEquals("Raf'" to "boost", info.disposition.actionOnMyListing!!.let { it.title to it.action })
        // The product without a slug is dropped.
        assertEquals(listOf("turbo"), info.myListingProductInformation.map { it.slug })
        // The badge keeps its title_l1, "Gedid".
        assertEquals(listOf("Gedid"), info.myListingBadges.map { it.title })
        // The image's medium size comes from its sizes object.
        assertEquals("m.jpg", info.myListingImages.single().size.medium)
        // A listing on no platform loads with an empty status, contact and products.
        val bare = (loader.loadListing(8) as Success<MyListingInfo?>).data!!
        // Its platform_listings is empty, so the status slug and contact name are empty strings
        // and the product list is empty.
        assertEquals(listOf<Any>(8, "", "", emptyList<Any>()), listOf(bare.id, bare.status.slug, bare.contactDetails.name, bare.myListingProductInformation))
    }
}
