/*
 * Builds a PageRepository over fakes and runs CombineCollector for listing 42 straight into a
 * FlowCollector that records each value. Only getListing in the DeletionService answers; it
 * records the id and returns one fixed success. Every other service method throws, as do the
 * ApiCaller's and TalroZoRepository's trailing lambdas and the TalroZo data loader, so any call
 * the refresh path should not make fails the test. The ApiCaller and the repositories run on a
 * cancelled scope with the Unconfined dispatcher under runBlocking.
 */
package app.pages

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.dto.Tagged
import app.dto2.ApplicableProductsResponse
import app.dto2.ApplyProductsResponse
import app.dto2.DeleteReasonsResponse
import app.dto2.ListingResponse
import app.dto2.ListingStatsResponse
import app.listing.api.DeletionService
import app.result.Loading
import app.result.Success
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import dto.request.ApplyProductsRequest
import dto.request.DeleteListingRequest
import dto.request.ListingStatsRequest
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
import retrofit2.Response

// A refresh signal of the listing page asks for that listing and passes on Loading, then its answer.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CombineCollectorTest {
    /**
     * Each test gets a fresh folder for the DataStore file, so no preferences carry over between
     * runs.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun refreshAsksForTheListing() = runBlocking {
        val asked = mutableListOf<Int>()
        // The same instance is returned and expected later, so the Success comparison needs no
        // deep equality.
        val listing = ListingResponse(success = true)
        val service = object : DeletionService {
            // Every call is appended, so a repeated fetch would show as [42, 42] and fail the
            // check below.
            override suspend fun getListing(id: Int): Response<ListingResponse> { asked += id; return Response.success(listing) }
            override suspend fun getApplicableProducts(listingId: Int): Response<ApplicableProductsResponse> = throw UnsupportedOperationException()
            override suspend fun getReasons(listingPurpose: Int, reasonType: String): Response<DeleteReasonsResponse> = throw UnsupportedOperationException()
            override suspend fun applyProducts(listingId: Int, applyProductsRequest: ApplyProductsRequest): Response<ApplyProductsResponse> = throw UnsupportedOperationException()
            override suspend fun deleteListing(listingId: Int, deleteListingRequest: DeleteListingRequest): Response<Unit> = throw UnsupportedOperationException()
            override suspend fun getListingStats(listingStatsRequest: ListingStatsRequest): ListingStatsResponse = throw UnsupportedOperationException()
        }
        // A cancelled scope leaves the caller's online state at its initial true.
        val scope = CoroutineScope(Job().apply { cancel() })
        // Its trailing lambda throws, so the test fails if the caller ever invokes it.
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { throw UnsupportedOperationException() }
        val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, object : DataLoader {
            override suspend fun getTalroZo() = throw UnsupportedOperationException()
        }, caller, TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") }), Json) { throw UnsupportedOperationException() }
        // An empty Tagged object fills that parameter; it has no members to stub.
        val repository = PageRepository(caller, service, talroZo, object : Tagged {}, NetworkMonitor(context, scope), scope)

        val seen = mutableListOf<Any?>()
        // The collector is invoked directly with the signal true rather than through a flow.
        CombineCollector(repository, 42)(FlowCollector { seen += it }, true)

        // Exactly one request, for the id that was passed to the collector.
        assertEquals(listOf(42), asked)
        // Loading has to come before the answer, and nothing else may be emitted.
        assertEquals(listOf(Loading, Success(listing)), seen)
    }
}
