/*
 * Drives app.favorites.FavoritesViewModel, used as the saved-ads repository, against a fake
 * ApiService, an in-memory Room database and a session stub whose signed-in flag stays true. One
 * test loads the feed, waits for its ids to reach the table behind favoriteIds, then toggles a new
 * ad and checks the request body and the new order. The other builds the screen-level
 * app.favorites2.FavoritesViewModel on that repository and fires its removal handler through
 * LambdaDispatcher. All work runs on Dispatchers.Unconfined in one scope that close cancels.
 */
package app.favorites

import org.junit.Rule
import brarotia.brarotia_egypt.IdleMainLooper
import android.os.Bundle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.core.AppConstants
import app.catalog.db.MetricDao
import app.countries.ApiService
import app.countries2.CountryRegistry
import app.dto.Tagged
import app.imports.ImportApi
import app.lambdas2.LambdaDispatcher
import app.listings.Egypt
import app.listings.unreachable
import app.listings2.ListingImporter
import app.search.model.FavoriteEntity
import app.dto.ListingActions
import app.dto.UserData
import app.listing.ListingModel
import app.result.Success
import core.database.db.AppDatabase
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import data.serialization.SearchSerializer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.RequestBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.Retrofit
import services.OvationServiceFactory

/** The saved ads of a signed-in user and toggling one of them, over an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class FavoritesViewModelTest {
    @get:Rule val idle = IdleMainLooper()
    /**
     * Both getAmount and getBalance return this one flow, so any code reading either sees the user
     * as signed in.
     */
    private val loggedIn = MutableStateFlow(true)
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "en"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = 1
        override fun getAmount(): Flow<Boolean> = loggedIn
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = MutableStateFlow(UserData())
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = loggedIn
        override fun getSettings(): UserData? = null
    }
    /**
     * Collects each toggleFavorite request body as UTF-8 text. In the first test it also collects
     * the removal callback's marker, so a wrong branch shows up as an extra entry.
     */
    private val toggled = mutableListOf<String>()
    /**
     * Only getFeed and toggleFavorite answer. Every other endpoint raises
     * UnsupportedOperationException when called.
     */
    private val service = object : ApiService {
        override suspend fun search(body: RequestBody): Response<JsonObject> = throw UnsupportedOperationException()
        override suspend fun getFeed(source: String, limit: Int): Response<JsonObject> =
            Response.success(Json.parseToJsonElement("""{"listings":[{"id":7,"title":"Sportage","price":900000}]}""").jsonObject)
        override suspend fun toggleFavorite(body: RequestBody): Response<JsonObject> {
            // writeTo drains the request body into an okio Buffer, so the JSON the view model sent
            // can be compared verbatim.
            toggled += Buffer().also { body.writeTo(it) }.readUtf8()
            return Response.success(JsonObject(emptyMap()))
        }
        override suspend fun getAgencies(authorized: Boolean?, dealsIn: List<String>?) = throw UnsupportedOperationException()
        override suspend fun getLatestNewCars() = throw UnsupportedOperationException()
        override suspend fun fetchRecord(id: String) = throw UnsupportedOperationException()
        override suspend fun fetchRecordByTerm(reasonType: String) = throw UnsupportedOperationException()
        override suspend fun submitReason(listingId: Int, reasonSlug: String, body: JsonObject) = throw UnsupportedOperationException()
        override suspend fun getFinancingRates() = throw UnsupportedOperationException()
        override suspend fun publishEvent(body: service.consumer.model.FinanceLeadRequest) = throw UnsupportedOperationException()
        override suspend fun getConfig(language: String) = throw UnsupportedOperationException()
    }
    /**
     * Each test instance gets a fresh in-memory AppDatabase with SearchSerializer given as its
     * type converter; close() shuts it.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .addTypeConverter(SearchSerializer(Json)).build()
    /**
     * Unconfined runs launched work on the calling thread until its first suspension. The Job lets
     * close() cancel everything at once.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)

    /** A caller whose connection state never leaves its initial "online". */
    private fun apiCaller(): ApiCaller {
        // This Job is cancelled before the scope is used, so a coroutine launched on it never runs
        // its body.
        val idle = CoroutineScope(Job().apply { cancel() })
        val analytics = object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            override fun logEvent(params: Bundle, event: String) {}
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }
        return ApiCaller(NetworkMonitor(ApplicationProvider.getApplicationContext(), idle), idle, Dispatchers.Unconfined) { analytics }
    }

    @After
    fun close() {
        // Cancelling the shared Job stops the repository's collectors before the database closes
        // under them.
        scope.coroutineContext[Job]!!.cancel()
        db.close()
    }

    @Test
    fun signedInLoadsTheSavedAdsAndATogglePutsANewOneFirst() = runBlocking {
        val repository = FavoritesViewModel(service, apiCaller(), db.favoriteDao(), scope, Dispatchers.Unconfined, userManager)
        // first() waits for the first emission. The timeout keeps a stalled flow from hanging the
        // test.
        val saved = withTimeout(10_000) { repository.favoritesState.first() }
        assertEquals(listOf(7), (saved as Success).data!!.map { it.id })
        // The repository also publishes the loaded result to the top-level savedAdsState, and both
        // must hold the same Success.
        assertEquals(saved, savedAdsState.value)
        // The loaded ads' ids fill the table that the hearts read.
        withTimeout(10_000) { repository.favoriteIds.first { (it as? Success)?.data == listOf(7) } }

        val added = CompletableDeferred<Unit>()
        // Id 12 is not saved yet, so the add callback should fire. The removal callback would
        // instead record "removed", which would make toggled.single() fail.
        repository.toggleFavorite(ListingModel(id = 12, title = "Tucson"), { toggled += "removed" }, { added.complete(Unit) })
        withTimeout(10_000) { added.await() }
        assertEquals("""{"id":12,"platform_slug":"examplemarket"}""", toggled.single())
        // The new ad goes ahead of the loaded one: [7] becomes [12, 7] in savedAdsState, while
        // favoriteIds reads back [7, 12].
        assertEquals(listOf(12, 7), (savedAdsState.value as Success).data!!.map { it.id })
        assertEquals(listOf(7, 12), withTimeout(10_000) { repository.favoriteIds.first { (it as? Success)?.data == listOf(7, 12) } }.let { (it as Success).data })
    }

    /** The saved-ads screen's removal (app.lambdas2.LambdaDispatcher kind 19): logged, toggled off, the toast set. */
    @Test
    fun removingASavedAdLogsItAndTogglesItOff() = runBlocking {
        val repository = FavoritesViewModel(service, apiCaller(), db.favoriteDao(), scope, Dispatchers.Unconfined, userManager)
        withTimeout(10_000) { repository.favoritesState.first() }
        // Inserting id 7 directly marks the loaded ad as a favourite, so the removal below takes
        // the un-save path.
        db.favoriteDao().insertFavorite(FavoriteEntity(7))
        withTimeout(10_000) { repository.favoriteIds.first { (it as? Success)?.data == listOf(7) } }
        val logged = mutableListOf<String>()
        val analytics = object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            override fun logEvent(params: Bundle, event: String) { logged += event }
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }
        val retrofit = Retrofit.Builder().baseUrl("https://example.invalid/").build()
        val importer = ListingImporter(OvationServiceFactory(unreachable(ImportApi::class.java), retrofit, CountryRegistry(), Egypt), apiCaller(),
            unreachable(AppConstants::class.java), unreachable(Tagged::class.java), MetricDao(db), Dispatchers.Unconfined, scope)
        val screen = app.favorites2.FavoritesViewModel(repository, importer, analytics, userManager)
        // Kind 19 selects the screen's removal handler, which is invoked with saved ad 7.
        LambdaDispatcher(screen, 19)(ListingModel(id = 7))
        // isTablet starts null and is set after the removal, so polling it every 10 ms waits for
        // the toggle to finish.
        withTimeout(10_000) { while (screen.isTablet.value == null) delay(10) }
        assertEquals(listOf("add_to_favorites"), logged)
        assertEquals(true, screen.isTablet.value)
        // Removing the only loaded ad empties the shared list.
        assertEquals(emptyList<Int>(), (savedAdsState.value as Success).data!!.map { it.id })
    }
}
