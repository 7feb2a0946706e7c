package app.pages

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.core.DeviceAppConstants
import app.dto.DeleteReason
import app.dto2.DeleteReasonsResponse
import app.dto2.ReasonDto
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
    private val asked = mutableListOf<Any>()

    private fun repository(): PageRepository {
        val scope = CoroutineScope(Job().apply { cancel() })
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { throw UnsupportedOperationException() }
        val talroZo = TalroZoRepository(context, Dispatchers.Unconfined, object : DataLoader {
            override suspend fun getTalroZo() = throw UnsupportedOperationException()
        }, caller, TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") }), Json) { throw UnsupportedOperationException() }
        val prefs = AppPreferences(context, PreferenceDataStoreFactory.create { tmp.root.resolve("p.preferences_pb") },
            Json, DeviceAppConstants(context), LegacyDatabase(context))
        val service = object : DeletionService {
            override suspend fun getListing(id: Int) = throw UnsupportedOperationException()
            override suspend fun getApplicableProducts(listingId: Int) = throw UnsupportedOperationException()
            override suspend fun getReasons(listingPurpose: Int, reasonType: String): Response<DeleteReasonsResponse> {
                asked += listingPurpose to reasonType
                return Response.success(DeleteReasonsResponse(listOf(
                    ReasonDto(3, "Sold", "بيعت", "sold", false), ReasonDto(4, "Other", null, "other", true))))
            }
            override suspend fun applyProducts(listingId: Int, applyProductsRequest: dto.request.ApplyProductsRequest) = throw UnsupportedOperationException()
            override suspend fun deleteListing(listingId: Int, deleteListingRequest: DeleteListingRequest): Response<Unit> {
                asked += listingId to deleteListingRequest
                return Response.success(Unit)
            }
            override suspend fun getListingStats(listingStatsRequest: dto.request.ListingStatsRequest) = throw UnsupportedOperationException()
        }
        return PageRepository(caller, service, talroZo, prefs, NetworkMonitor(context, scope), scope)
    }

    @Test
    fun deletionReasonsWithoutTheirSecondLanguageNameAreDropped() = runBlocking {
        val reasons = repository().getDeleteReasons().toList()
        assertEquals(listOf(Loading, Success(listOf(DeleteReason(3, "Sold", "sold", false)))), reasons)
        assertEquals(listOf<Any>(1 to "deletion"), asked)
    }
}
