package app.listing3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.checkout.nav.ListingUpdateEffect
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.AppPreferences
import app.core.CarFormOptionsLoader
import app.core.DeviceAppConstants
import app.countries2.CountryRegistry
import app.dto.DeleteReason
import app.dto.ListingActions
import app.dto.UserData
import app.legacy.LegacyDatabase
import app.listing.events.OnGetApplicableProducts
import app.listing.events.OnLoadListing
import app.listing.events.OnRefresh
import app.listing.events.OnRefreshSingleListing
import app.listing.events.OnStatusSelected
import app.credits.CreditsSummary
import app.dispatch.ActionCoroutine
import app.promotion.PromotionType
import app.listing.events.ShowSnackbar
import app.listing2.ListingLoader
import app.listings4.ListingApi
import app.postad.event.OnDeleteListing
import app.postad.event.OnNavigate
import app.postad.event.OnNavigateToLogin
import app.listing.events.OnPublishListing
import app.listing.events.UiEvent
import app.listing.events.ListingEvent
import app.result.Success
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import data.talrozo.dto.TalroZoMappingResponseDto
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
import okhttp3.Request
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
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// The seller's listings per status, against a server that an interceptor plays.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostAdViewModelTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    // Written on OkHttp's threads while a test reads it.
    private val sent = java.util.concurrent.CopyOnWriteArrayList<Request>()
    private val answers = mutableMapOf(
        "/listings/summary" to (200 to """{"summary": {"active": 1, "draft": 0},
            "statuses_and_dispositions": [{"id": 1, "name": "Active", "slug": "active"}, {"id": 2, "name": "Draft", "slug": "draft"}]}"""),
        "/listings" to (200 to """{"listings": [{"listing": {"id": 7, "price": 900000,
            "dynamic_data": {"dynamic_fields": {"make": {"label": "Kia", "label_l1": "Kia L1"}, "model": {"label": "Rio"}, "year": 2020}},
            "platform_listings": [{"status": {"id": 1, "name": "Active", "slug": "active"}}]}}],
            "pagination": {"total_count": 1}}"""),
        "/solvelor/stats/listing_stats" to (200 to """{"stats": [{"listing_id": "7", "sum_view_count": 40,
            "sum_search_count": 90, "sum_phone_view_count": 3, "sum_whatsapp_view_count": 2,
            "sum_whatsapp_lead_count": 1, "phone_whatsapp_view_count": 4}], "total_count": 1, "success": true}"""),
        "/listings/7" to (200 to "{}"),
    )
    // Paths whose answer waits until the test lets it go (awaited on OkHttp's threads).
    private val held = mutableMapOf<String, CountDownLatch>()
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = ""
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = 11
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

    private fun viewModel(): PostAdViewModel {
        val api = Retrofit.Builder().baseUrl("https://api.example/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                synchronized(sent) { sent += request }
                held[request.url.encodedPath]?.await(10, TimeUnit.SECONDS)
                val (code, body) = answers[request.url.encodedPath] ?: (404 to "{}")
                okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("-")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ListingApi::class.java)
        // A cancelled scope leaves the caller's online state at its initial true.
        val scope = CoroutineScope(Job().apply { cancel() })
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { analytics }
        val permitted = object : DataLoader {
            override suspend fun getTalroZo() = Response.success(TalroZoMappingResponseDto(emptyList()))
        }
        val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, permitted, caller,
            TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.newFolder().resolve("t.preferences_pb") }), Json, { analytics })
        val prefs = AppPreferences(context, PreferenceDataStoreFactory.create { tmp.newFolder().resolve("p.preferences_pb") }, Json,
            DeviceAppConstants(context), LegacyDatabase(context))
        return PostAdViewModel(ListingLoader(api, caller, talroZo, userManager), config, userManager, CarFormOptionsLoader(config, Json, prefs))
    }

    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun loadsTheStatusesThenTheSelectedStatusPageWithItsStats() {
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        assertEquals(listOf("active" to 1, "draft" to 0),
            (vm.getState().statusItems as Success).data.map { it.slug to it.totalAds })
        assertEquals("active", vm.getState().selectedStatus?.slug)

        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }

        val page = vm.getState().adsPerStatus["active"]!!
        val ad = (page.ads as Success).data.single().myListingInfo
        // Views are the search count and clicks the view count, as on the detail page.
        assertEquals(listOf(7, 90, 40, 4, 3, 2), listOf(ad.id, ad.views, ad.clicks, ad.totalLeads, ad.callLeads, ad.whatsappLeads))
        assertEquals(2 to false, page.page to page.canPaginate)
        // The ad card's title: the make's and the model's labels and the year.
        assertEquals("Kia Rio 2020", (page.ads as Success).data.single().vehicleTitle)
        val listings = sent.first { it.url.encodedPath == "/listings" }.url
        assertEquals("active", listings.queryParameter("f[nested.platform_listings.status.slug]"))
    }

    @Test
    fun aDeletedListingLeavesTheListWithASnackbar() {
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }

        vm.onEvent(OnDeleteListing(7, DeleteReason(3, "Sold", "sold", false)))
        settle { vm.getState().deleteListingState is Success }
        settle { (vm.getState().adsPerStatus["active"]!!.ads as Success).data.isEmpty() }

        assertTrue((vm.getState().adsPerStatus["active"]!!.ads as Success).data.isEmpty())
        assertTrue(vm.eventChannel.tryReceive().getOrNull() is ShowSnackbar)
        assertEquals("DELETE", sent.last { it.url.encodedPath == "/listings/7" }.method)
    }

    // The my-ads screen reads a deletion that another screen handed back once: the effect clears
    // the result and takes the listing out of the list.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun aDeletionHandedBackLeavesTheListAndIsClearedFromTheEntry() {
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }
        val handle = SavedStateHandle(mapOf("LISTING_DELETED_RESULT" to 7))

        val effect = ListingUpdateEffect(7, handle, vm, null, 1) as suspend CoroutineScope.() -> Unit
        runBlocking { effect() }
        settle { (vm.getState().adsPerStatus["active"]!!.ads as Success).data.isEmpty() }

        assertTrue((vm.getState().adsPerStatus["active"]!!.ads as Success).data.isEmpty())
        assertEquals(null, handle.get<Int>("LISTING_DELETED_RESULT"))
    }

    // The publish button of an ad card logs submit_ad with the ad's status and publishes it.
    @Test
    fun thePublishClickLogsSubmitAdAndPublishesTheListing() {
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }
        val ad = (vm.getState().adsPerStatus["active"]!!.ads as Success).data.single()
        val logged = mutableListOf<Pair<String, String?>>()
        val recording = object : AnalyticsLogger by analytics {
            override fun logEvent(params: Bundle, event: String) { logged += event to params.getString("page_section") }
        }

        ListingActionCallback(ad, recording, userManager, vm::onEvent)()
        settle { sent.any { it.url.encodedPath == "/listings/7/publish" } }

        assertEquals(listOf("submit_ad" to "active"), logged)
        assertEquals("POST", sent.single { it.url.encodedPath == "/listings/7/publish" }.method)
    }

    // The ad card's promotions: pump, premium and turbo each log their own click and ask for the
    // products of their promotion (premium is the signature listing).
    @Test
    fun eachPromotionButtonAsksForItsOwnProducts() {
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }
        val ad = (vm.getState().adsPerStatus["active"]!!.ads as Success).data.single()
        val logged = mutableListOf<String>()
        val recording = object : AnalyticsLogger by analytics {
            override fun logEvent(params: Bundle, event: String) { logged += event }
        }
        val asked = mutableListOf<ListingEvent>()

        listOf(0, 1, 3).forEach { ListingActionCallback(recording, userManager, { event -> asked += event }, ad, it)() }

        assertEquals(listOf("apply_pump", "apply_premium", "apply_turbo"), logged)
        assertEquals(listOf(PromotionType.PUMP, PromotionType.SIGNATURE, PromotionType.TURBO).map { OnGetApplicableProducts(7, it) }, asked)
    }

    // A publish that the server refuses for the session (401) sends the seller to the login
    // rather than showing an error.
    @Test
    fun aPublishRefusedForTheSessionLeadsToTheLogin() {
        answers["/listings/7/publish"] = 401 to """{"message": "expired"}"""
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }

        vm.onEvent(OnPublishListing(7))
        var event: UiEvent? = null
        settle { event = vm.eventChannel.tryReceive().getOrNull(); event != null }

        assertEquals(OnNavigate(OnNavigateToLogin), event)
    }

    // The list's paging: the next page is added to the loaded ads until the total is reached;
    // a later page that fails keeps the ads and tells of it in a snackbar.
    @Test
    fun nextPagesAreAddedAndAFailedOneKeepsTheList() {
        fun page(id: Int) = 200 to """{"listings": [{"listing": {"id": $id, "price": 900000,
            "platform_listings": [{"status": {"id": 1, "name": "Active", "slug": "active"}}]}}],
            "pagination": {"total_count": 11}}"""
        answers["/listings"] = page(7)
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }
        assertEquals(2 to true, vm.getState().adsPerStatus["active"]!!.let { it.page to it.canPaginate })

        answers["/listings"] = page(8)
        vm.onEvent(OnLoadListing(false))
        settle { vm.getState().adsPerStatus["active"]!!.page == 3 }
        val second = vm.getState().adsPerStatus["active"]!!
        assertEquals(listOf(7, 8), (second.ads as Success).data.map { it.myListingInfo.id })
        assertEquals(false, second.canPaginate)
        assertEquals("2", sent.last { it.url.encodedPath == "/listings" }.url.queryParameter("page"))

        answers["/listings"] = 500 to "{}"
        vm.onEvent(OnLoadListing(false))
        settle { sent.count { it.url.encodedPath == "/listings" } == 3 && !vm.getState().adsPerStatus["active"]!!.isPaginating }
        assertEquals(listOf(7, 8), (vm.getState().adsPerStatus["active"]!!.ads as Success).data.map { it.myListingInfo.id })
        assertTrue(vm.eventChannel.tryReceive().getOrNull() is ShowSnackbar)
    }

    // Promoting a listing: of the products applicable to it, the promotion's own is applied (pump the
    // "refresh", premium the "signature-listing", the slugs ActionCoroutine reads an applied product
    // back by, turbo the "turbo") and a snackbar tells of it.
    @Test
    fun aPromotionAppliesItsOwnProductToTheListing() {
        answers["/products/applicable_products"] = 200 to """{"brarotia": {"products": [{"id": 11, "title": "Refresh", "slug": "refresh"},
            {"id": 12, "title": "Turbo", "slug": "turbo"}, {"id": 13, "title": "Premium", "slug": "signature-listing"}]}, "success": true}"""
        // The answer holds the listing with its products by slug, as the seller's own page reads it.
        answers["/listings/7/apply_products"] = 200 to """{"success": true, "listing": {"id": 7, "platform_listings": [{"products_information":
            {"refresh": {"slug": "refresh", "title": "Refresh", "is_applied": true}}}]}}"""
        for ((type, product) in listOf(PromotionType.PUMP to ("Refresh" to "11"), PromotionType.SIGNATURE to ("Premium" to "13"), PromotionType.TURBO to ("Turbo" to "12"))) {
            sent.clear()
            val vm = viewModel()
            settle { vm.getState().statusItems is Success }
            vm.onEvent(OnGetApplicableProducts(7, type))
            settle { vm.getState().applyProductsState is Success }

            assertEquals(Success(product.first), vm.getState().applyProductsState)
            assertEquals("7", sent.single { it.url.encodedPath == "/products/applicable_products" }.url.queryParameter("listing_id"))
            val apply = sent.single { it.url.encodedPath == "/listings/7/apply_products" }
            assertEquals("PUT", apply.method)
            assertTrue(okio.Buffer().also { apply.body!!.writeTo(it) }.readUtf8().contains("\"${product.second}\""))
            assertTrue(vm.eventChannel.tryReceive().getOrNull() is ShowSnackbar)
        }
    }

    // A product applied on the listing's own page and handed back to my ads (ActionCoroutine kind 4,
    // its package slug) loads that listing's item again, marked with the promotion and holding the
    // listing's products as loaded, the applied one among them.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun anAppliedProductHandedBackReloadsItsItemWithThePromotion() {
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }
        answers["/listings/7"] = 200 to """{"listing": {"id": 7, "platform_listings": [{"status": {"slug": "active"},
            "products_information": [{"slug": "signature-listing", "title": "Premium", "is_applied": true}]}]}, "success": true}"""
        val handle = SavedStateHandle(mapOf("APPLIED_PRODUCT_RESULT" to (7 to "signature-listing")))
        fun item() = (vm.getState().adsPerStatus["active"]!!.ads as Success).data.single()

        runBlocking { (ActionCoroutine(7 to "signature-listing", handle, vm, null, 4) as suspend CoroutineScope.() -> Unit)(this) }
        settle { item().myListingActionState?.state is Success }

        assertEquals(PromotionType.SIGNATURE, item().myListingActionState?.productToApply)
        assertEquals(listOf("signature-listing" to true), item().myListingInfo.myListingProductInformation.map { it.slug to it.isApplied })
        assertEquals(null, handle.get<Any>("APPLIED_PRODUCT_RESULT"))
    }

    // A refresh loads the seller's credits: allocated, used and available; and the statuses again,
    // keeping the selected one (at its new place) and only its loaded ads.
    @Test
    fun aRefreshLoadsTheCreditsAndKeepsTheSelectedStatus() {
        answers["/credits/consumption_summary"] = 200 to """{"credits_consumption_summary":
            {"brarotia": {"allocated": 10.0, "used": 3.0, "available": 7.0, "expiring": 1.0}}, "success": true}"""
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }
        vm.onEvent(OnStatusSelected((vm.getState().statusItems as Success).data[1]))
        answers["/listings/summary"] = 200 to """{"summary": {"active": 1, "draft": 2},
            "statuses_and_dispositions": [{"id": 2, "name": "Draft", "slug": "draft"}, {"id": 1, "name": "Active", "slug": "active"}]}"""
        vm.onEvent(OnRefresh)
        settle { vm.getState().creditsConsumptionSummary is Success && (vm.getState().statusItems as Success).data[0].slug == "draft" }
        assertEquals(Success(CreditsSummary(10.0, 3.0, 7.0)), vm.getState().creditsConsumptionSummary)
        assertEquals("draft" to 0, vm.getState().let { it.selectedStatus?.slug to it.selectedStatusIndex })
        assertEquals(setOf("draft"), vm.getState().adsPerStatus.keys)
    }

    // A listing changed on another screen (ListingUpdateEffect) is loaded again in its place.
    @Test
    fun aListingRefreshedAloneReplacesItsItem() {
        val vm = viewModel()
        settle { vm.getState().statusItems is Success }
        vm.onEvent(OnLoadListing(true))
        settle { vm.getState().adsPerStatus["active"]?.ads is Success }
        answers["/listings/7"] = 200 to """{"listing": {"id": 7, "price": 750000,
            "platform_listings": [{"status": {"id": 1, "name": "Active", "slug": "active"}}]}, "success": true}"""
        fun item() = (vm.getState().adsPerStatus["active"]!!.ads as Success).data.single()

        vm.onEvent(OnRefreshSingleListing(7))
        settle { item().myListingInfo.price == 750000L }

        assertEquals(7 to 750000L, item().myListingInfo.let { it.id to it.price })
    }

    // The screen's opening (MyListingDestination's ActionCoroutine) loads the statuses, the credits
    // and the delete reasons: the complete reasons alone, by their name in the user's language.
    @Test
    fun theScreensOpeningLoadsTheDeleteReasons() {
        answers["/reasons"] = 200 to """{"success": true, "reasons": [{"id": 3, "name": "Sold", "name_l1": "Biat",
            "slug": "sold", "text_required": false}, {"id": 4, "name": "No slug", "text_required": true}]}"""
        // The statuses that the view model asks for as it is built are answered once the opening has
        // run, as the network answers after the screen's first frame (statuses already in, the opening
        // loads nothing: an answer on OkHttp's thread could beat it here).
        val statuses = CountDownLatch(1).also { held["/listings/summary"] = it }
        val vm = viewModel()
        @Suppress("UNCHECKED_CAST")
        runBlocking { (ActionCoroutine(analytics, userManager, vm, null) as suspend CoroutineScope.() -> Unit)(this) }
        statuses.countDown()
        settle { vm.getState().deleteReasonsState is Success }

        assertEquals(Success(listOf(DeleteReason(3, "Sold", "sold", false))), vm.getState().deleteReasonsState)
        assertEquals("deletion", sent.single { it.url.encodedPath == "/reasons" }.url.queryParameter("q[reason_type_eq]"))
    }
}
