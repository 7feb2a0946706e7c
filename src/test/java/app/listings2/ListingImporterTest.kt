/*
 * Checks ListingImporter against an in-memory Room database. recordListings turns listings into
 * metric rows read back through MetricDao, and LoadListingsCoroutine uploads them through the
 * ImportApi reached via OvationServiceFactory. The rows are written on the importer's own
 * CoroutineScope, so each test polls MetricDao until they appear before asserting. Each test
 * builds and closes its own database, with preferences kept in a TemporaryFolder.
 */
package app.listings2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.catalog.db.MetricDao
import app.checkout.onlineApiCaller
import app.core.DeviceAppConstants
import app.countries2.CountryRegistry
import app.imports.ImportApi
import app.listing.ListingModel
import app.listing.ProductsInformation
import app.listings.Egypt
import app.listings.offlineSearchRepository
import app.listings.unreachable
import auth.session.testPreferences
import core.database.db.AppDatabase
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import data.serialization.SearchSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import solvelor.domain.model.SolvelorRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import services.OvationServiceFactory

// The listings' metrics kept for the metrics upload: a lead is one row a listing, with its first
// product; views are kept as impressions; without a user, a lead names the device and a view the
// session.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListingImporterTest {
    /**
     * The rule gives each test a fresh folder for testPreferences and deletes it afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun leadsAreOneRowAListingAndViewsAreImpressions() = runBlocking {
        // allowMainThreadQueries lets the polling loops and assertions query MetricDao from the
        // test thread without Room refusing.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        val prefs = testPreferences(context, tmp)
        val constants = DeviceAppConstants(context)
        // The ImportApi proxy throws on any call, so this test covers recording only, never
        // uploading.
        val importer = ListingImporter(OvationServiceFactory(unreachable(ImportApi::class.java), Retrofit.Builder().baseUrl("https://example.invalid/").build(), CountryRegistry(), Egypt),
            offlineSearchRepository(context, prefs = prefs).serviceExecutor, constants, prefs, MetricDao(db), Dispatchers.Unconfined, CoroutineScope(Job()))
        // Kia has two products, but only the first, turbo, is expected on its rows.
        val kia = ListingModel(listingId = 7, productsInformation = listOf(ProductsInformation("Turbo", "turbo"), ProductsInformation("Refresh", "refresh")))
        val rio = ListingModel(listingId = 8)

        // With null as the last argument, the rows carry no user id of their own, as the
        // assertions below show.
        importer.recordListings(listOf(kia, rio), MetricActionEnum.LEAD, MetricSourceEnum.FAVORITES, MetricEntityEnum.WHATSAPP, null)
        importer.recordListings(listOf(kia, rio), MetricActionEnum.VIEW, MetricSourceEnum.FAVORITES, MetricEntityEnum.AD, null)
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms, for up to 5 s, until both listings have a lead row and an impression
        // row. On timeout, the assertions below report whatever was written.
        while ((MetricDao(db).getImpressions().size < 2 || MetricDao(db).getLeads().size < 2) && System.currentTimeMillis() < end) Thread.sleep(20)

        val leads = MetricDao(db).getLeads()
        // There is one lead row per listing, in listing order, and rio, which has no products,
        // gets a null product.
        assertEquals(listOf(7 to "turbo", 8 to null), leads.map { it.adExternalId to it.adProduct })
        // A single distinct triple means every lead row shares it, with clientUserExternalId
        // holding the device id.
        assertEquals(setOf(Triple(MetricActionEnum.LEAD, MetricEntityEnum.WHATSAPP, constants.deviceId)),
            leads.map { Triple(it.metricAction, it.metricEntity, it.clientUserExternalId) }.toSet())
        val views = MetricDao(db).getImpressions()
        assertEquals(listOf(7 to "turbo", 8 to null), views.map { it.adExternalId to it.adProduct })
        // Views carry the session id where leads carry the device id.
        assertEquals(setOf(Triple(MetricActionEnum.VIEW, MetricSourceEnum.FAVORITES, constants.clientSessionId)),
            views.map { Triple(it.metricAction, it.metricSource, it.clientUserExternalId) }.toSet())
        db.close()
    }

    // The start's upload (LoadListingsCoroutine): the stored leads and the stored views go as one
    // batch each and are removed once the server took them; a refused batch stays stored.
    @Test
    fun storedMetricsAreSentAndRemovedOnceTaken() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        val prefs = testPreferences(context, tmp)
        val batches = mutableListOf<List<SolvelorRequest>>()
        // The fake server refuses with 400 until the test sets code to 200.
        var code = 400
        val api = object : ImportApi {
            // Every batch is recorded, refused or not, so the test can see the retry.
            override suspend fun importListings(requests: List<SolvelorRequest>): Response<Unit> {
                batches += requests
                return if (code == 200) Response.success(Unit) else Response.error(code, "{}".toResponseBody())
            }
        }
        val importer = ListingImporter(OvationServiceFactory(api, Retrofit.Builder().baseUrl("https://example.invalid/").build(), CountryRegistry(), Egypt),
            onlineApiCaller(context), DeviceAppConstants(context), prefs, MetricDao(db), Dispatchers.Unconfined, CoroutineScope(Job()))
        importer.recordListings(listOf(ListingModel(listingId = 7)), MetricActionEnum.LEAD, MetricSourceEnum.SEARCH, MetricEntityEnum.PHONE, null)
        importer.recordListings(listOf(ListingModel(listingId = 8)), MetricActionEnum.VIEW, MetricSourceEnum.SEARCH, MetricEntityEnum.AD, null)
        val end = System.currentTimeMillis() + 5000
        while ((MetricDao(db).getLeads().isEmpty() || MetricDao(db).getImpressions().isEmpty()) && System.currentTimeMillis() < end) Thread.sleep(20)

        // Kind 0 uploads the stored leads and kind 1 the stored views, as the batches below show.
        // Invoking it with this scope runs it inside the test's runBlocking.
        LoadListingsCoroutine(importer, 0)(this)
        // The 400 refused the lead batch, so the lead row is still stored.
        assertEquals(1, MetricDao(db).getLeads().size)

        code = 200
        // The refused lead is sent again and accepted this time.
        LoadListingsCoroutine(importer, 0)(this)
        LoadListingsCoroutine(importer, 1)(this)
        // Three batches of one request each: the refused lead, the same lead resent, then the
        // view.
        assertEquals(listOf("7 lead phone", "7 lead phone", "8 view ad"), batches.map { it.single().let { r -> "${r.adExternalId} ${r.metricAction} ${r.metricEntity}" } })
        // Both accepted batches were removed from storage.
        assertEquals(0 to 0, MetricDao(db).getLeads().size to MetricDao(db).getImpressions().size)
        db.close()
    }
}
