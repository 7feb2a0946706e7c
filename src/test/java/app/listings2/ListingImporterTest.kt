package app.listings2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.catalog.db.MetricDao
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
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun leadsAreOneRowAListingAndViewsAreImpressions() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        val prefs = testPreferences(context, tmp)
        val constants = DeviceAppConstants(context)
        val importer = ListingImporter(OvationServiceFactory(unreachable(ImportApi::class.java), Retrofit.Builder().baseUrl("https://example.invalid/").build(), CountryRegistry(), Egypt),
            offlineSearchRepository(context, prefs = prefs).serviceExecutor, constants, prefs, MetricDao(db), Dispatchers.Unconfined, CoroutineScope(Job()))
        val kia = ListingModel(listingId = 7, productsInformation = listOf(ProductsInformation("Turbo", "turbo"), ProductsInformation("Refresh", "refresh")))
        val rio = ListingModel(listingId = 8)

        importer.recordListings(listOf(kia, rio), MetricActionEnum.LEAD, MetricSourceEnum.FAVORITES, MetricEntityEnum.WHATSAPP, null)
        importer.recordListings(listOf(kia, rio), MetricActionEnum.VIEW, MetricSourceEnum.FAVORITES, MetricEntityEnum.AD, null)
        val end = System.currentTimeMillis() + 5000
        while ((MetricDao(db).getImpressions().size < 2 || MetricDao(db).getLeads().size < 2) && System.currentTimeMillis() < end) Thread.sleep(20)

        val leads = MetricDao(db).getLeads()
        assertEquals(listOf(7 to "turbo", 8 to null), leads.map { it.adExternalId to it.adProduct })
        assertEquals(setOf(Triple(MetricActionEnum.LEAD, MetricEntityEnum.WHATSAPP, constants.deviceId)),
            leads.map { Triple(it.metricAction, it.metricEntity, it.clientUserExternalId) }.toSet())
        val views = MetricDao(db).getImpressions()
        assertEquals(listOf(7 to "turbo", 8 to null), views.map { it.adExternalId to it.adProduct })
        assertEquals(setOf(Triple(MetricActionEnum.VIEW, MetricSourceEnum.FAVORITES, constants.clientSessionId)),
            views.map { Triple(it.metricAction, it.metricSource, it.clientUserExternalId) }.toSet())
        db.close()
    }
}
