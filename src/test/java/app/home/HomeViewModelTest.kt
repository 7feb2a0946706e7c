/*
 * Builds a real HomeViewModel over an in-memory Room database, a file-backed preferences
 * DataStore, a Retrofit client whose interceptor answers every HTTP call locally, and objects
 * implementing the other service interfaces. Its start-up work then runs by pumping the
 * Robolectric main looper. Shared lists record what was requested (asked) and logged (logged),
 * while flags on the test instance shape what the services return. The home helper draws
 * HomeScreen in a fresh activity and returns its merged semantics nodes. Tests use these nodes to
 * find labels and invoke click actions, then check started intents, metric rows and analytics
 * events.
 */
package app.home

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.catalog.ModelCatalog
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.AppPreferences
import app.core.CarFormOptionsLoader
import app.core.DeviceAppConstants
import app.countries.ApiService
import app.countries.CountriesApi
import app.countries2.CountryRegistry
import app.dto.ListingActions
import app.dto.UserData
import app.favorites.FavoritesViewModel
import app.garteria.SearchRepository
import app.imports.ImportApi
import app.legacy.LegacyDatabase
import app.listing2.ListingLoader
import app.listings2.ListingImporter
import app.listings3.ListingRepository
import app.listings4.ListingApi
import app.model.ModelRepository
import app.result.Loading
import app.result.Result
import app.result.Success
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.listing.ListingModel
import app.theme.AppTheme
import feedback2.AppLocals
import locals.LocalRemoteConfig
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import app.dispatch.ActionFunctionAdapter
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import app.searchapi.SearchService
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import core.database.db.AppDatabase
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import data.serialization.SearchSerializer
import data.talrozo.dto.TalroZoMappingResponseDto
import home.data.model.LatestNewCarsDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import home.data.model.AgenciesDomain
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import listing.DraftAdUiModel
import listing.ListingFilter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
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
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import service.consumer.model.AgenciesResponse
import service.consumer.model.AgencyResponse
import service.consumer.model.LatestNewCarResponse
import service.consumer.model.LatestNewCarsResponse

// The home's feeds and start-up jobs, over fakes of its services and an in-memory database.
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class HomeViewModelTest {
    /**
     * Holds the DataStore files. It is deleted after each test, so every test starts with empty
     * preferences.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Unconfined so launched work runs inline. Cancelled in tearDown.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
    /**
     * A new in-memory database for each test instance, with SearchSerializer supplied as its type
     * converter.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).build()
    /**
     * Every HTTP path with its query, plus one "agencies <authorized> <dealsIn>" line per dealers
     * call. It is written from more than one thread, so every read and write takes its lock.
     */
    private val asked = mutableListOf<String>()
    /**
     * Each analytics event name with its bundle, in the order logged.
     */
    private val logged = mutableListOf<Pair<String, Bundle>>()
    // The multi search's answer (the home's used cars), or none: the search then fails.
    private var usedCars: String? = null
    // Whether the featured dealers (asked for with neither flag) come back empty.
    private var noFeatured = false
    // Whether the server refuses the featured dealers (HTTP 500).
    private var refusedFeatured = false
    /**
     * Only logEvent records anything, under the lock on logged.
     */
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) { synchronized(logged) { logged += event to params } }
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * Fixed user state: language keys "en" and a count of 11. Its flows hold false and an empty
     * UserData.
     */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "en"
        override fun isReady(): Boolean = false
        override fun getCount(): Int? = 11
        override fun getAmount(): Flow<Boolean> = MutableStateFlow(false)
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = MutableStateFlow(UserData())
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = MutableStateFlow(false)
        override fun getSettings(): UserData? = null
    }
    /**
     * Always answers with Egypt's configuration from CountryRegistry, which matches the EGP
     * amounts the tests look for.
     */
    private val config = object : AppConfigurationProvider {
        private val egypt = object : CountryConfiguration {
            override val countryCode = "EG"
            override val configurations = CountryRegistry().findByCountryCode("EG")
        }
        override fun getCountryConfig(): CountryConfiguration = egypt
        override suspend fun refresh() = Unit
        override suspend fun applyCountry(activity: Activity) = Unit
    }
    // Read through the store itself: an edit from the main thread would wait behind the view
    // model's own edits, whose transforms run on the main thread it blocks.
    private val store = PreferenceDataStoreFactory.create { tmp.root.resolve("p.preferences_pb") }
    /**
     * Preferences over the same store the tests read, so what the view model saves can be checked
     * directly.
     */
    private val prefs = AppPreferences(context, store, Json,
        DeviceAppConstants(context), LegacyDatabase(context))

    /**
     * Closes the activity home left open and runs its remaining main-thread callbacks. Only then
     * does it cancel the scope and close the database.
     */
    @After fun tearDown() { shown?.close(); shadowOf(Looper.getMainLooper()).idle(); scope.cancel(); db.close() }

    /**
     * Wires a HomeViewModel from scratch. Each call builds fresh repositories over the same
     * preferences store, so a second call in one test behaves as the next session.
     */
    private fun viewModel(): HomeViewModel {
        // Already cancelled, so whatever the ApiCaller's monitor launches in it never starts.
        val idle = CoroutineScope(Job().apply { cancel() })
        val caller = ApiCaller(NetworkMonitor(context, idle), idle, Dispatchers.Unconfined) { analytics }
        // The host is never contacted. The interceptor builds every response itself and never
        // calls chain.proceed.
        val retrofit = Retrofit.Builder().baseUrl("https://api.example/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                // The recorded form is path plus "?" plus query. A request without parameters has
                // a null query, which the template writes as "null".
                synchronized(asked) { asked += request.url.encodedPath + "?" + request.url.query }
                // Only /listings returns data: one listing with id 7 and a total count of 1. Every
                // other path gets an empty JSON object.
                val body = if (request.url.encodedPath == "/listings") """{"listings": [{"listing": {"id": 7, "price": 900000}}],
                    "pagination": {"total_count": 1}}""" else "{}"
                // Every answer is a 200 with the body typed as JSON.
                okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        val consumer = object : ApiService {
            override suspend fun search(body: okhttp3.RequestBody) = throw UnsupportedOperationException()
            override suspend fun getFeed(source: String, limit: Int) = throw UnsupportedOperationException()
            override suspend fun toggleFavorite(body: okhttp3.RequestBody) = throw UnsupportedOperationException()
            // The featured request is the one with both arguments null. refusedFeatured turns it
            // into an HTTP 500, and noFeatured into an empty list. Every other request gets the
            // single dealer Motors. The call is recorded in also, after the response is built,
            // whichever branch ran.
            override suspend fun getAgencies(authorized: Boolean?, dealsIn: List<String>?) =
                (if (refusedFeatured && authorized == null && dealsIn == null) Response.error<AgenciesResponse>(500, "{}".toResponseBody())
                else Response.success(AgenciesResponse(if (noFeatured && authorized == null && dealsIn == null) emptyList() else listOf(AgencyResponse(id = 3, name = "Motors")), null))).also { synchronized(asked) { asked += "agencies $authorized $dealsIn" } }
            // One latest new car, Tucson, with no titleL1, so its plain title is what the first
            // test expects.
            override suspend fun getLatestNewCars() =
                Response.success(LatestNewCarsResponse(listOf(LatestNewCarResponse(id = "3", title = "Tucson", titleL1 = null, variantCount = 2, discount = null, listingCategoryResponse = null)), null))
            override suspend fun getConfig(language: String) = throw UnsupportedOperationException()
            override suspend fun fetchRecord(id: String) = throw UnsupportedOperationException()
            override suspend fun fetchRecordByTerm(reasonType: String) = throw UnsupportedOperationException()
            override suspend fun submitReason(listingId: Int, reasonSlug: String, body: kotlinx.serialization.json.JsonObject) = throw UnsupportedOperationException()
            override suspend fun getFinancingRates() = throw UnsupportedOperationException()
            override suspend fun publishEvent(body: service.consumer.model.FinanceLeadRequest) = throw UnsupportedOperationException()
        }
        val search = object : SearchService {
            override suspend fun search(index: String, body: kotlinx.serialization.json.JsonObject) = throw UnsupportedOperationException()
            // The throw sits inside the expression, so it happens on each call when usedCars is
            // null, not while the object is built.
            override suspend fun multiSearch(body: okhttp3.RequestBody) =
                Response.success(Json.parseToJsonElement(usedCars ?: throw UnsupportedOperationException()) as kotlinx.serialization.json.JsonObject)
        }
        val news = object : CountriesApi {
            override suspend fun fetchGarteRia(language: String, make: String?, model: String?, trim: String?, isNew: Boolean?, integrationTypeSlug: List<String>?, isUsed: Boolean?) = throw UnsupportedOperationException()
        }
        // One options loader, shared by the repository and the view model.
        val options = CarFormOptionsLoader(config, Json, prefs)
        val garteRia = SearchRepository(search, caller, consumer, news, config, Json, userManager, options,
            ListingFilter(context, Json, { analytics }, Dispatchers.Unconfined), prefs, scope, NetworkMonitor(context, scope))
        // Answers with an empty mapping list.
        val permitted = object : DataLoader {
            override suspend fun getTalroZo() = Response.success(TalroZoMappingResponseDto(emptyList()))
        }
        // Gets its own DataStore in a new temporary folder, since two active DataStores must not
        // share one file.
        val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, permitted, caller,
            TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.newFolder().resolve("t.preferences_pb") }), Json, { analytics })
        // The import API, like the listing API below, is created from the intercepted Retrofit, so
        // their requests land in asked.
        val importer = ListingImporter(services.OvationServiceFactory(retrofit.create(ImportApi::class.java), retrofit, CountryRegistry(), config),
            caller, DeviceAppConstants(context), prefs, db.metricDao(), Dispatchers.Unconfined, scope)
        // The favourites share consumer and caller with the repository. The listing loader's
        // ListingApi calls reach /listings, which the interceptor answers with the draft listing.
        return HomeViewModel(garteRia, ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager),
            ModelCatalog(db.recentSearchDao(), userManager), ListingRepository(db.locationDao(), userManager), options, importer,
            context, DeviceAppConstants(context), config, userManager, analytics,
            FavoritesViewModel(consumer, caller, db.favoriteDao(), scope, Dispatchers.Unconfined, userManager), prefs,
            ListingLoader(retrofit.create(ListingApi::class.java), caller, talroZo, userManager))
    }

    /**
     * Polls up to 1000 times, draining the main looper and sleeping 10 ms between checks, about
     * ten seconds at most. It returns quietly on timeout, which leaves the assertions that follow
     * to fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theLatestCarsTheDraftReminderAndTheNotificationPromptLoadAtStart() {
        // Notifications are off: the reminder to turn them on may show.
        runBlocking { prefs.setEnabled(true) }
        val vm = viewModel()
        // Waits for all three start-up results at once: the latest cars, the draft promo and the
        // notification prompt.
        settle { vm.listings.value is Success<*> && vm.promoVisible.value && vm.notificationPromptVisible.value }

        assertEquals("Tucson", ((vm.listings.value as Success<*>).data as LatestNewCarsDomain).listings!!.single().title)
        // The draft reminder lists the interceptor's one listing, id 7.
        assertEquals(listOf(7), (vm.draftReminder.value as List<*>).map { (it as DraftAdUiModel).listing.id })
        // The drafts were asked for as the first page, with draft in the query.
        assertEquals(true, asked.any { it.startsWith("/listings?") && "page=1" in it && "draft" in it })
        // This session is counted toward the reminder.
        assertEquals(1, runBlocking { store.data.first()[AppPreferences.draftSheetSessionsSinceDismissKey] })
        // Still true after settling: nothing hid the prompt once shown.
        assertEquals(true, vm.notificationPromptVisible.value)
    }

    @Test
    fun aDismissedReminderAsksForNoDraftsUntilItsFourthSession() {
        // A reminder dismissed three sessions ago.
        runBlocking { prefs.edit { it[AppPreferences.draftSheetShouldShowKey] = false; it[AppPreferences.draftSheetSessionsSinceDismissKey] = 3 } }
        val vm = viewModel()
        // This session raises the stored count from 3 to 4.
        settle { runBlocking { store.data.first()[AppPreferences.draftSheetSessionsSinceDismissKey] } == 4 }
        // More time and one more drain give any late work the chance to appear, so the false
        // values below are not read too early.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.promoVisible.value)
        assertEquals(false, vm.notificationPromptVisible.value)
        // No drafts were fetched while the reminder stays dismissed.
        assertEquals(false, asked.any { it.startsWith("/listings?") })

        // The next session makes the reminder due again.
        viewModel()
        // A second view model is the next session. The count passes 4, the reminder becomes due
        // again, and the count starts over.
        settle { runBlocking { store.data.first()[AppPreferences.draftSheetShouldShowKey] } == true }
        // The count restarts at 1, because this session itself is counted.
        assertEquals(1, runBlocking { store.data.first()[AppPreferences.draftSheetSessionsSinceDismissKey] })
    }

    // The reminder's dismissal hides it at once and stores that it is not to show again.
    @Test
    fun aDismissedReminderIsHiddenAndRemembered() {
        val vm = viewModel()
        // The reminder must be showing before it is dismissed.
        settle { vm.promoVisible.value }
        vm.dismissDraftReminder()
        // Hidden synchronously, before the store write.
        assertEquals(false, vm.promoVisible.value)
        // The store write is asynchronous, so the test waits for it before reading.
        settle { runBlocking { store.data.first()[AppPreferences.draftSheetShouldShowKey] } == false }
        assertEquals(false, runBlocking { store.data.first()[AppPreferences.draftSheetShouldShowKey] })
    }

    // The notification reminder's dismissal hides it at once and stores that it is not to show again.
    @Test
    fun aDismissedNotificationReminderIsHiddenAndRemembered() {
        runBlocking { prefs.setEnabled(true) }
        val vm = viewModel()
        // The prompt must be showing before it is dismissed. setEnabled above makes it due.
        settle { vm.notificationPromptVisible.value }
        vm.onNotificationReminderDismissed()
        // Hidden synchronously. The stored flag below follows asynchronously.
        assertEquals(false, vm.notificationPromptVisible.value)
        settle { runBlocking { prefs.notifReminderShouldShow().first() } == false }
        assertEquals(false, runBlocking { prefs.notifReminderShouldShow().first() })
    }

    // The dealers' tabs: each tab asks for its own dealers (used-car, new-car or authorized ones).
    @Test
    fun eachDealerTabAsksForItsOwnDealers() {
        val vm = viewModel()
        // Each tab is paired with the exact line getAgencies records for it. Used and new ask with
        // authorized false and a dealsIn list that also names both. Authorized asks with true and
        // no list.
        for ((tab, asks) in listOf(DealerFilter.USED to "agencies false [used_car, both]",
                DealerFilter.NEW to "agencies false [new_car, both]", DealerFilter.AUTHORIZED to "agencies true null")) {
            // The tab is written as snapshot state. sendApplyNotifications publishes the write, so
            // its observers react without waiting for a frame.
            vm.dealerFilter.value = tab
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            // Waits for both this tab's request and a Success in visibleDealers. The following
            // assert then checks the request really happened.
            settle { synchronized(asked) { asks in asked } && vm.visibleDealers.value is Success<*> }
            assertEquals(true, synchronized(asked) { asks in asked })
            assertEquals("Motors", ((vm.visibleDealers.value as Success<*>).data as AgenciesDomain).agencies!!.single().name)
        }
    }

    // The used cars: the view model's listing search fills them and the home draws them (on a
    // screen tall enough for the list to reach them).
    @Test
    @Config(qualifiers = "h1200dp")
    fun theUsedCarsLoadAndShowOnTheHome() {
        // One used car with WhatsApp on and a number, priced 350000, so its card shows a price and
        // a WhatsApp button.
        usedCars = """{"responses": [{"hits": {"hits": [{"_source": {"id": 9, "listing_id": 9, "title": "Lancer", "price": 350000,
            "has_whatsapp": {"slug": "yes"}, "contact_details": {"whatsapp": "201001234567"}}}]}}]}"""
        val vm = viewModel()
        // The offers come from the multi search answer above.
        settle { vm.offers.value is Success<*> }
        assertEquals(listOf("Lancer"), ((vm.offers.value as Success<*>).data as List<*>).map { (it as ListingModel).title })
        // The shown used cars are logged as the home's impressions, by listing id.
        val impression = synchronized(logged) { logged.single { it.first == "listing_impression" }.second }
        // The event's bundle carries the page type, the section and the first listing's id.
        assertEquals(listOf("home", "explore_used_cars", "9"), listOf("page_type", "page_section", "listing_id_1").map { impression.getString(it) })

        // Its heart is filled when its id is in the favourite table.
        val labels = home(vm, 0, saved = Success(listOf(9))).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // All four labels must be among the merged nodes. The label list itself is the failure
        // message.
        assertTrue(labels.toString(), "Explore used cars" in labels && "Lancer" in labels && "350,000 EGP" in labels && "\u2665" in labels)

        // Its WhatsApp opens the chat with the seller and logs the lead.
        home(vm, 0).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "WhatsApp" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The click starts an activity whose data is a wa.me link holding the stored number
        // unchanged.
        assertEquals("https://wa.me/201001234567", shadowOf(context).nextStartedActivity?.data.toString())
        // single also shows the lead was logged exactly once.
        assertEquals("9", synchronized(logged) { logged.single { it.first == "whatsapp_lead" }.second.getString("listing_id") })

        // Its phone counts a view of the home's phone (ActionFunctionAdapter kind 9, as HomeRoute
        // builds it) and logs the phone view.
        val phone = ActionFunctionAdapter(2, vm, HomeViewModel::class.java, "handlePhoneClick", "handlePhoneClick(Lcore/model/enums/MetricActionEnum;Lapp/listing/ListingModel;)V", 0, 9)
        home(vm, 0, onPhone = { action, car -> phone(action, car) }).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "\u260E" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The metric row is written asynchronously, so the test waits for a PHONE impression
        // before reading it.
        settle { runBlocking { db.metricDao().getImpressions() }.any { it.metricEntity == MetricEntityEnum.PHONE } }
        // single also shows only one PHONE impression was stored.
        assertEquals(MetricSourceEnum.HOME, runBlocking { db.metricDao().getImpressions() }.single { it.metricEntity == MetricEntityEnum.PHONE }.metricSource)
        assertEquals("9", synchronized(logged) { logged.single { it.first == "phone_view" }.second.getString("listing_id") })
    }

    // A used car's phone opens its seller's number on a sheet; its call counts the home's phone lead,
    // logs phone_lead and dials (SellHomeContent's info sheet, DispatchLambda kind 1).
    @Test
    @Config(qualifiers = "h1200dp")
    fun aUsedCarsPhoneSheetCallsTheSeller() {
        // A seller with only a mobile number and no price.
        usedCars = """{"responses": [{"hits": {"hits": [{"_source": {"id": 9, "listing_id": 9, "title": "Lancer", "contact_details": {"mobile": "01001234567"}}}]}}]}"""
        val vm = viewModel()
        settle { vm.offers.value is Success<*> }
        val phone = ActionFunctionAdapter(2, vm, HomeViewModel::class.java, "handlePhoneClick", "handlePhoneClick(Lcore/model/enums/MetricActionEnum;Lapp/listing/ListingModel;)V", 0, 9)
        home(vm, 0, onPhone = { action, car -> phone(action, car) }).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "\u260E" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The phone click opens a dialog. The test waits until it shows.
        settle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // Depth-first search for the first ViewRootForTest under a view. Returns null when there
        // is none.
        fun composeIn(view: android.view.View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeIn(group.getChildAt(it)) } }
        // The dialog has its own compose root, apart from the activity's. Merged nodes put the
        // number's click action on the node with its text.
        composeIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "01001234567" }.config[SemanticsActions.OnClick].action!!.invoke()
        // The dial intent is started from the activity home opened, which shown still holds.
        assertEquals("tel:01001234567", shadowOf(shown!!.get()).nextStartedActivity?.data.toString())
        // Lead rows are written asynchronously, so the test waits for one before reading.
        settle { runBlocking { db.metricDao().getLeads() }.isNotEmpty() }
        // single also shows only one lead was stored.
        assertEquals(MetricEntityEnum.PHONE to MetricSourceEnum.HOME, runBlocking { db.metricDao().getLeads() }.single().let { it.metricEntity to it.metricSource })
        assertEquals("home", synchronized(logged) { logged.single { it.first == "phone_lead" }.second.getString("page_type") })
    }

    // The top categories: the price ranges' tab shows the country's budgets in its currency, and a
    // tapped one is handed to the budget pick.
    @Test
    @Config(qualifiers = "h1200dp")
    fun aTappedBudgetIsHandedToItsPick() {
        val picked = mutableListOf<Any?>()
        // The chip's label is the amount with grouping and currency. The pick receives the plain
        // number 200000.
        val chip = home(viewModel(), 3, onBudget = { picked += it }).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "200,000 EGP" }
        chip.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<Any?>(200000), picked)
    }

    // The latest car news: an article's title in title case and its date as the app writes dates
    // (SheetActionHandler kind 22, ListItemRenderer case 0).
    @Test
    @Config(qualifiers = "h4000dp")
    fun theNewsShowTheirTitleAndDateAsTheAppWritesThem() {
        // An upper-case title and a day-month-year date: 05-03-2025 is expected to appear as 5
        // March 2025.
        val article = home.data.model.BlogModelDomain(title = "NEW KIA SPORTAGE launched", url = "https://news.example/1", postDate = "05-03-2025 10:00:00")
        val labels = home(viewModel(), 0, news = Success(listOf(article))).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // any is used because the title and the date may share one merged node's text.
        assertTrue(labels.toString(), labels.any { "New Kia Sportage Launched" in it && "5 March 2025" in it })
    }

    // Featured dealers keep their tab while they load (HomeViewModel.showDealers): had it gone, the
    // home's dealer tabs would move to the used-car showrooms and stay there once they loaded.
    @Test
    fun featuredDealersKeepTheirTabWhileTheyLoad() {
        val vm = viewModel()
        val seen = mutableListOf<Boolean>()
        // Collected on the Unconfined scope, so every emission, even the earliest, is recorded as
        // it happens.
        scope.launch { vm.showDealers.collect { synchronized(seen) { seen += it } } }
        settle { vm.dealers.value is Success<*> }
        // Exactly one value, true: showDealers never dropped to false while the dealers loaded.
        assertEquals(listOf(true), synchronized(seen) { seen.toList() })
    }

    // A feed that the server refuses (the featured dealers, HTTP 500) is asked once: only a failed
    // connection is asked again, once online (FlagLambda's retry step, retryWhenOnline).
    @Test
    fun aFeedTheServerRefusesIsAskedOnce() {
        // Only the featured request, with both arguments null, gets the 500.
        refusedFeatured = true
        val vm = viewModel()
        // Error is the state the 500 leads to.
        settle { vm.dealers.value is app.result.Error }
        // Ten more drains give any scheduled repeat request time to run.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        // Only featured requests are recorded with both arguments null.
        assertEquals(1, synchronized(asked) { asked.count { it == "agencies null null" } })
    }

    // Without featured dealers (HomeViewModel.showDealers) their tab goes.
    @Test
    @Config(qualifiers = "h4000dp")
    fun withoutFeaturedDealersTheirTabGoes() {
        // The featured request, with both arguments null, comes back with no dealers.
        noFeatured = true
        val vm = viewModel()
        scope.launch { vm.showDealers.collect {} }
        // Waits for showDealers to turn false once the empty featured list arrives.
        settle { !vm.showDealers.value }
        // The current flag is drawn as featured, so the home lays out its dealer tabs without the
        // featured one.
        val labels = home(vm, 0, featured = vm.showDealers.value).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue(labels.toString(), "Used car showrooms" in labels && "Featured dealers" !in labels)
    }

    // A used car whose seller takes no WhatsApp (its has_whatsapp option is "no") has no WhatsApp button.
    @Test
    @Config(qualifiers = "h1200dp")
    fun aSellerWithoutWhatsAppHasNoWhatsAppButton() {
        // has_whatsapp is "no", and there are no contact details.
        usedCars = """{"responses": [{"hits": {"hits": [{"_source": {"id": 9, "listing_id": 9, "title": "Lancer", "price": 350000,
            "has_whatsapp": {"slug": "no"}}}]}}]}"""
        val vm = viewModel()
        settle { vm.offers.value is Success<*> }
        val labels = home(vm, 0).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // The car still shows, so a missing WhatsApp label is not just an undrawn card.
        assertTrue(labels.toString(), "Lancer" in labels && "WhatsApp" !in labels)
    }

    // The featured dealers' tab (the home's first) has no "view all" of showrooms (DealerTabItem hides it).
    @Test
    @Config(qualifiers = "h4000dp")
    fun theFeaturedDealersHaveNoViewAll() {
        val opened = mutableListOf<Any?>()
        // featured is true on search tab 0, the tab under test.
        home(viewModel(), 0, featured = true, onShowroomsViewAll = { opened += it })
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Recommended showrooms" }
            .config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        assertEquals(emptyList<Any?>(), opened)
    }

    /**
     * The activity home opened last. The next call and tearDown close it, and the phone sheet test
     * reads the dial intent from it.
     */
    private var shown: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    // HomeScreen over [vm]'s used cars and top categories, on search tab [tab]; its semantics nodes.
    private fun home(vm: HomeViewModel, tab: Int, news: Result<*> = Loading, saved: Result<*> = Loading, featured: Boolean = false, onBudget: (Any?) -> Unit = {}, onPhone: (Any?, Any?) -> Unit = { _, _ -> }, onShowroomsViewAll: (Any?) -> Unit = {}): List<SemanticsNode> {
        // Closes the previous activity first, so only one HomeScreen is composed at a time.
        shown?.close()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown = it }.get()
        activity.setContent {
            // Provides the same config, analytics and user state the view model uses, for the
            // screen's composition locals.
            CompositionLocalProvider(LocalRemoteConfig provides config, AppLocals.LocalAnalytics provides analytics, AppLocals.LocalUserManager provides userManager) {
                AppTheme {
                    val none = {}
                    val one = { _: Any? -> }
                    val two = { _: Any?, _: Any? -> }
                    // Only home's parameters and the view model's state vary between calls. Every
                    // other slot gets Loading, an empty list, null, false or a no-op of the arity
                    // it takes (none, one or two).
                    HomeScreen(tab, DealerFilter.FEATURED, "EGP", vm.offers.collectAsState().value as Result<*>, Loading, news, Loading,
                        vm.filterConfigurations, Loading, Loading, Loading, featured, false, false, vm.usedAdState, vm.newAdState,
                        rememberLazyListState(), rememberTopAppBarState(), false, none, none, false, emptyList<Any>(), null, none, one,
                        emptyList<Any>(), null, null, emptyList<Any>(), null, emptyList<Any>(), saved, null, null, {}, {}, none, one, none,
                        none, none, none, none, none, none, one, none, two, one, one, onBudget, one, one, one, none, onShowroomsViewAll, two, none, onPhone, one,
                        none, one, none, none, one, none, none, one, none, none, none, none, none, one, none, null, false, none, false, none)
                }
            }
        }
        // Half a second of main-looper time lets composition and the first state settle before
        // reading nodes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // The content view's first child is the ComposeView, and its first child is the root that
        // implements ViewRootForTest.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Merged nodes, so a clickable row exposes its text and its click action on one node.
        return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }
}
