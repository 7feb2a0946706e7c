/*
 * Builds a PageRepository over fakes and checks two paths: the deletion reasons it emits, and the
 * ListingDetail that SearchEmitter makes from a listing answer. The DeletionService fake appends
 * the arguments of getReasons, deleteListing and getListingStats to asked and returns fixed
 * answers; its other methods throw. The TalroZo loader returns one mapping that lets the
 * disposition "live" be edited. AppPreferences is real and backed by DataStore files in a
 * temporary folder. Each test then checks both what was emitted and which service calls were made.
 */
package app.pages

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.core.DeviceAppConstants
import app.dto.DeleteReason
import app.dto2.DeleteReasonsResponse
import app.dto2.DynamicDataDto
import app.dto2.DynamicFieldsDto
import app.dto2.DynamicOptionDto
import app.dto2.ImageDto
import app.dto2.ImageSizesDto
import app.dto2.ListingResponse
import app.dto2.ListingStatDto
import app.dto2.ListingStatsResponse
import app.dto2.PostedByDto
import app.dto2.ReasonDto
import app.listing4.Badge
import app.listing4.ListingDetail
import app.search.SearchEmitter
import data.talrozo.dto.PermittedActionFlagsDto
import data.talrozo.dto.PermittedDispositionItemDto
import data.talrozo.dto.TalroZoMappingItemDto
import data.talrozo.dto.TalroZoMappingResponseDto
import dto.request.ListingStatsRequest
import kotlinx.coroutines.flow.FlowCollector
import app.legacy.LegacyDatabase
import app.listing.api.DeletionService
import app.result.Loading
import app.result.Success
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import dto.request.DeleteListingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

// The deletion reasons that the my-listing detail screen offers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageRepositoryTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance for each test method, so each test sees only its own calls here.
     */
    private val asked = mutableListOf<Any>()

    private fun repository(): PageRepository {
        // The Job is cancelled before use, so coroutines launched into this scope do not run.
        val scope = CoroutineScope(Job().apply { cancel() })
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { throw UnsupportedOperationException() }
        val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, object : DataLoader {
            override suspend fun getTalroZo() = Response.success(TalroZoMappingResponseDto(listOf(TalroZoMappingItemDto(dispositions = listOf(
                PermittedDispositionItemDto(slug = "live", talroZo = PermittedActionFlagsDto(canBeEdited = true)))))))
        }, caller, TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") }), Json) { throw UnsupportedOperationException() }
        val prefs = AppPreferences(context, PreferenceDataStoreFactory.create { tmp.root.resolve("p.preferences_pb") },
            Json, DeviceAppConstants(context), LegacyDatabase(context))
        val service = object : DeletionService {
            override suspend fun getListing(id: Int) = throw UnsupportedOperationException()
            override suspend fun getApplicableProducts(listingId: Int) = throw UnsupportedOperationException()
            override suspend fun getReasons(listingPurpose: Int, reasonType: String): Response<DeleteReasonsResponse> {
                asked += listingPurpose to reasonType
                // Reason 4 has a null second name and is absent from the expected result. Reason 3
                // maps to DeleteReason(3, "Sold", "sold", false), which keeps its id, first name,
                // slug and flag.
                return Response.success(DeleteReasonsResponse(listOf(
                    ReasonDto(3, "Sold", "بيعت", "sold", false), ReasonDto(4, "Other", null, "other", true))))
            }
            override suspend fun applyProducts(listingId: Int, applyProductsRequest: dto.request.ApplyProductsRequest) = throw UnsupportedOperationException()
            override suspend fun deleteListing(listingId: Int, deleteListingRequest: DeleteListingRequest): Response<Unit> {
                asked += listingId to deleteListingRequest
                return Response.success(Unit)
            }
            override suspend fun getListingStats(listingStatsRequest: dto.request.ListingStatsRequest): ListingStatsResponse {
                asked += listingStatsRequest
                return ListingStatsResponse(listOf(ListingStatDto("7", 40, 900, 3, 2, 5)), 1, true)
            }
        }
        // Each call builds a new repository, so the stores and scope are not shared between tests.
        return PageRepository(caller, service, talroZo, prefs, NetworkMonitor(context, scope), scope)
    }

    @Test
    fun deletionReasonsWithoutTheirSecondLanguageNameAreDropped() = runBlocking {
        val reasons = repository().getDeleteReasons().toList()
        // Loading is emitted first, then a single Success that holds the mapped list.
        assertEquals(listOf(Loading, Success(listOf(DeleteReason(3, "Sold", "sold", false)))), reasons)
        // getReasons is asked once, with purpose 1 and type "deletion", values the repository
        // itself picks.
        assertEquals(listOf<Any>(1 to "deletion"), asked)
    }

    // The listing answer's platform listing as the server sends it (products_information a list, as my ads'
    // reader of the same answer, app.listing.dto.PlatformListing, and the first commit's ResultMapper read it).
    @Test
    fun theListingAnswerIsMappedIntoTheDetailScreen() = runBlocking {
        // Builds an image from its order, an Int main flag and its full-size url.
        val image = { order: Int, main: Int, url: String -> ImageDto(order = order, isMain = main, imageSizesDto = ImageSizesDto(full = url)) }
        // is_applicable is always the opposite of is_applied, and the title is the upper-cased
        // slug, so "turbo" becomes "TURBO", the badge title expected below.
        val product = { slug: String, applied: Boolean -> """{"is_applied": $applied, "is_applicable": ${!applied}, "title": "${slug.uppercase()}", "slug": "$slug"}""" }
        // ignoreUnknownKeys lets the decoder skip any JSON keys the DTO does not declare.
        val answer = Json { ignoreUnknownKeys = true }.decodeFromString(ListingResponse.serializer(), """{"listing": {"platform_listings": [{
            "status": {"id": 1, "name": "Active", "slug": "active"}, "disposition": {"slug": "live"}, "badges": [{"title": "Inspected", "slug": "inspected"}],
            "products_information": [${product("basic-listing", true)}, ${product("refresh", false)}, ${product("signature-listing", true)}, ${product("turbo", true)}]}]}}""")
        // copy sets the fields the JSON leaves out. The images are listed out of order, with the
        // main flag on the one of order 3.
        val listing = answer.listingDto!!.copy(
            id = 7, title = "Rio for sale", url = "https://site/7", price = 350000, postedByDto = PostedByDto(5, "Omar"),
            imageDtos = listOf(image(2, 0, "b"), image(1, 0, "a"), image(3, 1, "main")),
            dynamicDataDto = DynamicDataDto(DynamicFieldsDto(year = 2020, make = DynamicOptionDto(label = "Kia"), model = DynamicOptionDto(label = "Rio"))))
        val emitted = mutableListOf<Any?>()
        // One response is emitted, and the collector should receive exactly one mapped value.
        SearchEmitter(FlowCollector { emitted += it }, repository(), 7, 3).emit(Success(ListingResponse(listing)))
        val detail = (emitted.single() as Success<*>).data as ListingDetail
        // The main image comes first and the rest follow by order: "main", then order 1 "a", then
        // order 2 "b".
        assertEquals(listOf("main", "a", "b"), detail.imageHeader.imageUrls)
        // The title is the make label, the model label and the year, joined by spaces.
        assertEquals("Kia Rio 2020", detail.infoCard.title)
        // The signature badge gives way to turbo; the basic listing is no upgrade option.
        assertEquals(listOf(Badge("Active", "active"), Badge("TURBO", "turbo")), detail.infoCard.badges)
        // Its tags are the platform listing's badges.
        assertEquals(listOf(Badge("Inspected", "inspected")), detail.infoCard.appliedBadges)
        // refresh is applicable, and signature-listing and turbo are applied; basic-listing is
        // applied too but is left out.
        assertEquals(listOf("refresh", "signature-listing", "turbo"), detail.upgradeOption.map { it.slug })
        assertEquals(900, detail.performanceStats.views)
        assertEquals(true to false, detail.infoCard.permittedAction.canBeEdited to detail.infoCard.permittedAction.canBeDeleted)
        // Stats are asked once, with the poster's id 5 from PostedByDto and listing id 7 as a
        // Long.
        assertEquals(listOf<Any>(ListingStatsRequest(5, listOf(7L))), asked)
    }
}
