/*
 * Builds a PageRepository from real objects whose loader, trailing lambdas and DeletionService
 * proxy throw if used. It then decodes an apply-products answer with two platform listings and
 * hands it to ResultMapper as a Success. ResultMapper emits into a collector that records every
 * value, and the assertion compares that record with one mapped product list.
 */
package app.pages

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.core.DeviceAppConstants
import app.dto.MyListingProductInformation
import app.dto2.ApplyProductsResponse
import app.legacy.LegacyDatabase
import app.listing.api.DeletionService
import app.result.Success
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The answer to applying products: the products of the listing's first platform listing.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultMapperTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun appliedProductsOfTheFirstPlatformListing() = runBlocking {
        // The scope's Job is cancelled before anything uses it, so coroutines launched in it (for
        // example by NetworkMonitor) are cancelled instead of running past the test.
        val scope = CoroutineScope(Job().apply { cancel() })
        // Unconfined runs dispatched work on the calling thread. The trailing lambda throws, so
        // any use of it shows up as a test error.
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { throw UnsupportedOperationException() }
        // The loader and the trailing lambda throw. The preferences file lives in the rule's
        // temporary folder, so each run starts with no stored data.
        val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, object : DataLoader {
            override suspend fun getTalroZo() = throw UnsupportedOperationException()
        }, caller, TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") }), Json) { throw UnsupportedOperationException() }
        // This uses a different file name from the repository's store because DataStore refuses
        // two active stores on one file in the same process.
        val prefs = AppPreferences(context, PreferenceDataStoreFactory.create { tmp.root.resolve("p.preferences_pb") },
            Json, DeviceAppConstants(context), LegacyDatabase(context))
        // A dynamic proxy implements DeletionService with one handler that throws for every
        // method, so no stub has to list the interface's members.
        val service = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeletionService::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as DeletionService
        val repository = PageRepository(caller, service, talroZo, prefs, NetworkMonitor(context, scope), scope)
        // ignoreUnknownKeys lets the decoder skip keys the DTOs do not declare. Only the first
        // platform listing carries flags and dates; the second has just a title and a slug.
        val response = Json { ignoreUnknownKeys = true }.decodeFromString(ApplyProductsResponse.serializer(), """
            {"success":true,"listing":{"id":5,"platform_listings":[
              {"products_information":{"turbo":{"title":"Turbo","slug":"turbo","is_applied":true,"is_applicable":true,"start_date":"2024-01-01","end_date":"2024-02-01"}}},
              {"products_information":{"signature":{"title":"Signature","slug":"signature"}}}]}}""")

        val seen = mutableListOf<Any?>()
        // ResultMapper writes into the FlowCollector, which appends each emitted value to seen in
        // order.
        ResultMapper(FlowCollector { seen += it }, repository, 0).emit(Success(response))

        // This expects exactly one emission: a Success wrapping only turbo's title, slug, both
        // true flags and its start and end dates. Nothing from the second platform listing
        // appears.
        assertEquals(listOf(Success(listOf(MyListingProductInformation("Turbo", "turbo", true, true, "2024-01-01", "2024-02-01")))), seen)
    }
}
