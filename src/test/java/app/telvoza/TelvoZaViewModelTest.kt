/*
 * Drives TelvoZaViewModel over a real PageRepository, AppPreferences and TalroZoRepository.
 * DeletionService is faked to return one Egyptian listing, one delete reason, one applicable
 * product and canned stats. Events go in through dispatch, and results come out through uiState
 * and the events flow. settle idles the Robolectric main looper until the state a test waits for
 * appears. The fake records each delete and apply request, and deleteCode sets the status code of
 * the delete answer before each dispatch.
 */
package app.telvoza

import app.util2.DateHelper
import android.app.Activity
import android.app.Application
import android.app.LocaleManager
import android.os.LocaleList
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.AppPreferences
import app.core.CarFormOptionsLoader
import app.core.DeviceAppConstants
import app.countries2.CountryRegistry
import app.dto.DeleteReason
import app.dto.ListingActions
import app.dto.TelvoZaDestination
import app.dto.UserData
import app.dto2.ApplicableProductsResponse
import app.dto2.ApplyProductsResponse
import app.listing4.Badge
import app.postad.event.OnApplyProducts
import app.postad.event.OnNavigateBackWithResult
import app.dto2.DynamicDataDto
import app.dto2.DynamicFieldsDto
import app.dto2.DynamicOptionDto
import app.dto2.DeleteReasonsResponse
import app.dto2.ListingDto2
import app.dto2.ListingResponse
import app.dto2.ListingStatDto
import app.dto2.ListingStatsResponse
import app.dto2.PlatformListingDto
import app.dto2.StatusDto2
import app.dto2.PostedByDto
import app.dto2.ProductInformationDto
import app.dto2.ReasonDto
import app.postad.event.OnListingSelected
import app.legacy.LegacyDatabase
import app.listing.api.DeletionService
import app.listing.events.ShowSnackbar
import app.pages.PageRepository
import app.postad.event.OnDeleteListing
import app.postad.event.OnNavigate
import app.result.Success
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import data.talrozo.dto.TalroZoMappingResponseDto
import dto.request.DeleteListingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import snackbar.ResultStatus

// The seller's listing page deletes a listing for the reason picked; a delete without a reason is
// not sent; a refused session sends the page to its empty state, any other failure shows a snackbar.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelvoZaViewModelTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The listing id and request of every delete call, failed ones included, in call order.
     */
    private val deleted = mutableListOf<Pair<Int, DeleteListingRequest>>()
    /**
     * The status code the next delete call answers with: 200 succeeds, and any other code returns
     * an error body.
     */
    private var deleteCode = 200
    /**
     * The listing id and request of every apply call.
     */
    private val applied = mutableListOf<Pair<Int, dto.request.ApplyProductsRequest>>()
    /**
     * Answers "en" for both getKey and getTag; the Arabic test changes only the application
     * locale.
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
    private val config = object : AppConfigurationProvider {
        private val egypt = object : CountryConfiguration {
            override val countryCode = "EG"
            override val configurations = CountryRegistry().findByCountryCode("EG")
        }
        override fun getCountryConfig(): CountryConfiguration = egypt
        override suspend fun refresh() = Unit
        override suspend fun applyCountry(activity: Activity) = Unit
    }

    /**
     * Builds a fresh view model and repository graph; each test calls it once.
     */
    private fun viewModel(): TelvoZaViewModel {
        // Its Job is cancelled up front, so coroutines launched in this scope are cancelled from
        // the start.
        val scope = CoroutineScope(Job().apply { cancel() })
        // The logger factory throws if it is ever invoked.
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { throw UnsupportedOperationException() }
        // Serves an empty mapping and keeps it in a DataStore file separate from the
        // AppPreferences file below.
        val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, object : DataLoader {
            override suspend fun getTalroZo() = Response.success(TalroZoMappingResponseDto(emptyList()))
        }, caller, TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") }), Json) { throw UnsupportedOperationException() }
        val prefs = AppPreferences(context, PreferenceDataStoreFactory.create { tmp.root.resolve("p.preferences_pb") },
            Json, DeviceAppConstants(context), LegacyDatabase(context))
        val service = object : DeletionService {
            // The listing has make Kia and model Rio with L1 labels, year 2020, status active, and
            // a REFRESH product that is applicable but not applied. Its expiry date differs from
            // its update date, so the card test can tell the two apart.
            override suspend fun getListing(id: Int) = Response.success(ListingResponse(ListingDto2(id = id, title = "Rio for sale",
                dynamicDataDto = DynamicDataDto(DynamicFieldsDto(make = DynamicOptionDto(label = "Kia", labelL1 = "كيا"), model = DynamicOptionDto(label = "Rio", labelL1 = "ريو"), year = 2020)),
                postedByDto = PostedByDto(5, "Omar"), platformListingsDto = listOf(PlatformListingDto(statusDto = StatusDto2(1, "Active", "active"), updatedAt = "2025-01-05", expiryDate = "2025-02-04",
                    productsInformationDto = listOf(ProductInformationDto(isApplied = false, isApplicable = true, title = "REFRESH", slug = "refresh")))))))
            // As the server sends it: its prices in the currency with decimals, as the upsell's reader takes them.
            override suspend fun getApplicableProducts(listingId: Int) = Response.success(Json { ignoreUnknownKeys = true }.decodeFromString(ApplicableProductsResponse.serializer(),
                """{"brarotia": {"products": [{"id": 31, "title": "Refresh", "description": "To the top", "required_quantity": {"7": 2}, "price": {"7": 750.0},
                "default_expiry_days": "7", "slug": "refresh"}], "credit_unit_price": 50.0, "credits": {"available": 9.0}}, "success": true}"""))
            // One reason, id 3, slug sold; the tests expect it back as DeleteReason(3, "Sold",
            // "sold", false).
            override suspend fun getReasons(listingPurpose: Int, reasonType: String) =
                Response.success(DeleteReasonsResponse(listOf(ReasonDto(3, "Sold", "بيعت", "sold", false))))
            // Records the request and answers with the listing's refresh product now applied.
            override suspend fun applyProducts(listingId: Int, applyProductsRequest: dto.request.ApplyProductsRequest): Response<ApplyProductsResponse> {
                applied += listingId to applyProductsRequest
                return Response.success(Json { ignoreUnknownKeys = true }.decodeFromString(ApplyProductsResponse.serializer(), """{"success":true,"listing":{"id":$listingId,
                    "platform_listings":[{"products_information":{"refresh":{"title":"Refresh","slug":"refresh","is_applied":true,"is_applicable":true}}}]}}"""))
            }
            // Records the request before answering, so a failed delete still counts in deleted.
            override suspend fun deleteListing(listingId: Int, deleteListingRequest: DeleteListingRequest): Response<Unit> {
                deleted += listingId to deleteListingRequest
                return if (deleteCode == 200) Response.success(Unit)
                else Response.error(deleteCode, """{"success":false,"errors":["No"]}""".toResponseBody())
            }
            override suspend fun getListingStats(listingStatsRequest: dto.request.ListingStatsRequest) =
                ListingStatsResponse(listOf(ListingStatDto("7", 40, 900, 3, 2, 5)), 1, true)
        }
        // The repository shares the cancelled scope and gets its own NetworkMonitor.
        return TelvoZaViewModel(PageRepository(caller, service, talroZo, prefs, NetworkMonitor(context, scope), scope),
            config, userManager, CarFormOptionsLoader(config, Json, prefs))
    }

    /**
     * Runs up to 1000 rounds of idling the main looper and sleeping 10 ms, and returns as soon as
     * until() holds. If it never holds, it returns anyway and the assertions after it fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aListingIsDeletedForItsReasonAndAFailureIsTold() {
        val vm = viewModel()
        val sold = DeleteReason(3, "Sold", "sold", false)
        // With no reason nothing is sent, so deleted holds only the next call's request.
        vm.dispatch(OnDeleteListing(7, null))
        vm.dispatch(OnDeleteListing(7, sold))
        settle { vm.uiState.value.deleteListingState is Success }
        // The request carries the reason's id 3 and its title "Sold".
        assertEquals(listOf(7 to DeleteListingRequest(3, "Sold")), deleted)

        // A refused session sends the page to its empty destination.
        deleteCode = 401
        vm.dispatch(OnDeleteListing(7, sold))
        settle { deleted.size == 2 }
        assertEquals(OnNavigate(TelvoZaDestination.Empty), runBlocking { vm.events.first() })

        deleteCode = 500
        vm.dispatch(OnDeleteListing(7, sold))
        settle { deleted.size == 3 }
        val shown = runBlocking { vm.events.first() }
        assertTrue(shown is ShowSnackbar && shown.type == ResultStatus.ERROR)
        // One request per dispatch that had a reason, three in all; the null-reason dispatch was
        // never sent.
        assertEquals(3, deleted.size)
    }

    // Selecting a listing loads it with its delete reasons; each upgrade option takes the offer
    // of the applicable product of its slug.
    @Test
    fun aSelectedListingShowsItsUpgradesWithTheirOffers() {
        val vm = viewModel()
        vm.dispatch(OnListingSelected(7))
        settle { vm.uiState.value.telvoZaUiModel is Success && vm.uiState.value.deleteReasons is Success }

        // Traced from the applicable-products JSON: id 31, description "To the top",
        // default_expiry_days "7" read as 7, the quantity 2 under key "7", available credits 9.0
        // as 9, and credit_unit_price 50.0.
        val refresh = (vm.uiState.value.telvoZaUiModel as Success).data.product.upgradeOption.single { it.slug == "refresh" }
        assertEquals(listOf<Any?>(31, "To the top", 7, 2, 9, 50.0),
            listOf(refresh.productId, refresh.description, refresh.expiryDays, refresh.requiredCredits, refresh.availableCredits, refresh.creditUnitPrice))
        // The reason comes back as a DeleteReason with its English title.
        assertEquals(listOf(DeleteReason(3, "Sold", "sold", false)), (vm.uiState.value.deleteReasons as Success).data)
        // Its card's expiry is the platform listing's expiry date, not its last update.
        assertEquals(DateHelper.normalizeDate("2025-02-04"), (vm.uiState.value.telvoZaUiModel as Success).data.product.infoCard.expiryDate)
    }

    // An Arabic reader (the app's locale "ar", the "l1" key) sees the listing's title, its make, model and year, with
    // the make and model in Arabic, as its other details.
    @Test
    fun anArabicReaderSeesTheTitleInArabic() {
        // The only change from the other tests is that the application locale becomes ar-EG.
        val locales = context.getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        try {
            val vm = viewModel()
            vm.dispatch(OnListingSelected(7))
            settle { vm.uiState.value.telvoZaUiModel is Success }
            // The L1 make and model labels and the year take the place of the listing's own title,
            // "Rio for sale".
            assertEquals("كيا ريو 2020", (vm.uiState.value.telvoZaUiModel as Success).data.product.infoCard.title)
        } finally {
            // Cleared in finally, so the Arabic locale does not carry into later tests even when
            // the assertion fails.
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    // Applying a product to the loaded listing: it is sent, its upgrade shows as applied with its
    // badge before the status's, the page goes back with the product, and a snackbar tells of it.
    @Test
    fun anAppliedProductMarksItsUpgradeAndGoesBack() {
        val vm = viewModel()
        vm.dispatch(OnListingSelected(7))
        // Waits until the listing, its applicable products and its delete reasons have all loaded.
        settle { vm.uiState.value.let { it.telvoZaUiModel is Success && it.applicableProducts is Success && it.deleteReasons is Success } }
        // Twenty more rounds of idling let any work still queued after those loads run before the
        // apply.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // With no product id nothing is sent, so applied holds only the next call's request.
        vm.dispatch(OnApplyProducts(7, null, "Refresh"))
        vm.dispatch(OnApplyProducts(7, 31, "Refresh"))
        settle { vm.uiState.value.applyProductsState is Success }

        // The product id goes out as the string "31".
        assertEquals(listOf(7 to dto.request.ApplyProductsRequest(listOf("31"))), applied)
        val product = (vm.uiState.value.telvoZaUiModel as Success).data.product
        assertEquals(true, product.upgradeOption.single { it.slug == "refresh" }.isApplied)
        // The applied product's badge now comes before the status badge.
        assertEquals(listOf("refresh", "active"), product.infoCard.badges.map(Badge::slug))
        // The first event navigates back with listing 7 and the applied slug, and the next event
        // is the snackbar.
        assertEquals(OnNavigate(OnNavigateBackWithResult(7, "refresh")), runBlocking { vm.events.first() })
        assertTrue(runBlocking { vm.events.first() } is ShowSnackbar)
    }
}
