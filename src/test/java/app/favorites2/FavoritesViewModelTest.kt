/*
 * Builds the screen-level FavoritesViewModel over Robolectric with an in-memory database, test
 * preferences in a temporary folder and a no-op analytics logger. An offline search repository
 * supplies the serviceExecutor that both the importer and the favourites repository share. The
 * test fires a phone tap and a WhatsApp tap on ad 7, then polls the database until the metric rows
 * appear. Finally it compares the stored entity, source and action pairs.
 */
package app.favorites2

import brarotia.brarotia_egypt.IdleMainLooper
import android.app.Application
import android.os.Bundle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.catalog.db.MetricDao
import app.core.DeviceAppConstants
import app.countries.ApiService
import app.countries2.CountryRegistry
import app.imports.ImportApi
import app.listing.ListingModel
import app.listings.Egypt
import app.listings.SignedIn
import app.listings.offlineSearchRepository
import app.listings.unreachable
import app.listings2.ListingImporter
import auth.session.testPreferences
import core.database.db.AppDatabase
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import data.serialization.SearchSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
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
import app.favorites.FavoritesViewModel as FavoritesRepository

// The saved ads' contact taps are kept for the metrics upload: a call counts for the phone entity
// of the favourites, a WhatsApp chat as a view and a lead of the WhatsApp entity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesViewModelTest {
    @get:Rule val idle = IdleMainLooper()
    /**
     * TemporaryFolder gives testPreferences a fresh directory for each test and deletes it
     * afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aCallAndAWhatsAppChatAreKeptForTheirEntities() = runBlocking {
        // allowMainThreadQueries lets MetricDao be read from the test's own thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        val prefs = testPreferences(context, tmp)
        val repository = offlineSearchRepository(context, prefs = prefs)
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        val importer = ListingImporter(OvationServiceFactory(unreachable(ImportApi::class.java), Retrofit.Builder().baseUrl("https://example.invalid/").build(), CountryRegistry(), Egypt),
            repository.serviceExecutor, DeviceAppConstants(context), prefs, MetricDao(db), Dispatchers.Unconfined, scope)
        val favourites = FavoritesRepository(unreachable(ApiService::class.java), repository.serviceExecutor, db.favoriteDao(), scope, Dispatchers.Unconfined, SignedIn(null))
        val vm = FavoritesViewModel(favourites, importer, object : AnalyticsLogger {
            override fun logCountry(name: String) {}
            override fun logError(throwable: Throwable) {}
            override fun logEvent(params: Bundle, event: String) {}
            override fun setUserId(id: Int) {}
            override fun trackUtmParameters(url: String) {}
        }, SignedIn(null))
        val listing = ListingModel(listingId = 7)

        // A LEAD action on the phone should store one lead for the phone entity from the
        // favourites.
        vm.handlePhoneClick(MetricActionEnum.LEAD, listing)
        // The WhatsApp tap should store two rows: a lead for the WhatsApp entity and a view
        // impression.
        vm.handleWhatsAppClick(listing)
        // The writes complete on other threads, so this loop polls every 20 ms, for 5 s at most,
        // until two leads and an impression exist.
        val end = System.currentTimeMillis() + 5000
        while ((MetricDao(db).getLeads().size < 2 || MetricDao(db).getImpressions().isEmpty()) && System.currentTimeMillis() < end) Thread.sleep(20)

        // The leads are compared as a set, so the order in which the two were stored does not
        // matter.
        assertEquals(setOf(MetricEntityEnum.PHONE to MetricSourceEnum.FAVORITES, MetricEntityEnum.WHATSAPP to MetricSourceEnum.FAVORITES),
            MetricDao(db).getLeads().map { it.metricEntity to it.metricSource }.toSet())
        assertEquals(listOf(MetricEntityEnum.WHATSAPP to MetricActionEnum.VIEW), MetricDao(db).getImpressions().map { it.metricEntity to it.metricAction })
        // Cancelling the scope before closing the database stops any write still queued on it.
        scope.cancel()
        db.close()
    }
}
