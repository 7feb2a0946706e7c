/*
 * Checks MaintenanceSettingsViewModel using a real ApiSearchRepository over a fake ItemService and
 * the online ApiCaller from CheckoutViewModelTest.kt. The view model reads carId 4 from its
 * SavedStateHandle and requests that car's logs and summary when it is built. Idling the main
 * looper lets those requests finish before any state is read. The fake records each (carId, page)
 * log request in asked, so the test can show that a later reload asks for page 1 again.
 */
package app.carform

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ItemService
import app.checkout.onlineApiCaller
import app.coroutine.LoadStatus
import app.result.Success
import app.search.repository.ApiSearchRepository
import data.maintenance.MaintenanceService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.NearestServiceDto
import service.maintenance.model.UpdateMaintenanceLogRequest
import service.maintenance.model.UserMaintenanceCarDto
import service.maintenance.model.UserMaintenanceCarResponseDto

// A car's maintenance log screen: the car's first page of logs and its summary load at once; a
// reload (after marking a log done) starts again from the first page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceSettingsViewModelTest {
    /**
     * Each getMaintenanceLogs(carId, page) call appends its pair here, in call order. The last
     * assertion expects exactly two entries, both (4, 1).
     */
    private val asked = mutableListOf<Pair<Int, Int>>()
    /**
     * Only the two reads the view model needs give an answer. Every other member throws
     * AssertionError, so an unexpected call fails the test.
     */
    private val service = object : ItemService {
        override suspend fun addUserMaintenanceCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun addMaintenanceLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
        override suspend fun deleteMaintenanceLog(logId: Int) = throw AssertionError("not called")
        override suspend fun updateUserMaintenanceCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun getMaintenanceLogs() = throw AssertionError("not called")
        // Returns the same one-log page whatever page is asked for. The log's car id is copied
        // from the request, so the mapped MaintenanceService must carry car id 4.
        override suspend fun getMaintenanceLogs(carId: Int, page: Int): Response<MaintenanceLogsResponseDto> {
            asked += carId to page
            return Response.success(MaintenanceLogsResponseDto(listOf(
                NearestServiceDto(11, carId, "oil_change", null, true, "2025-01-09", 800.0, 52000, 57000, null)
            )))
        }
        // The summary's year 2019 is what the test later reads back from summaryState as a
        // UserMaintenanceCar.
        override suspend fun getUserMaintenanceCar(carId: Int) =
            Response.success(UserMaintenanceCarResponseDto(UserMaintenanceCarDto(id = carId, year = 2019, kmsDriven = 52000, totalServicesCount = 1)))
        override suspend fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest) = throw AssertionError("not called")
    }

    @Test
    fun loadsTheCarsLogsAndSummaryAndReloadsFromTheFirstPage() {
        val repository = ApiSearchRepository(service, onlineApiCaller(ApplicationProvider.getApplicationContext()))
        val vm = MaintenanceSettingsViewModel(repository, SavedStateHandle(mapOf("carId" to 4)))
        // Runs the coroutines the constructor started on the main looper. Without this, tabState
        // and summaryState would still hold their initial values when asserted.
        shadowOf(Looper.getMainLooper()).idle()

        // The fake's DTO mapped field for field into the domain model. The equality below needs
        // all ten values to match.
        val log = MaintenanceService(11, 4, "oil_change", null, true, "2025-01-09", 800.0, 52000, 57000, null)
        assertEquals(listOf(log), vm.tabState.value.mutex.toList())
        // IDLE after the first page shows that loading has finished rather than staying in a
        // loading status.
        assertEquals(LoadStatus.IDLE, vm.tabState.value.getUiState())
        assertEquals(2019, ((vm.summaryState.value as Success<*>).data as data.maintenance.UserMaintenanceCar).year)

        // toggleExpanded leads to a second log request here. The asserts below show it asks for
        // page 1 and the list still holds one log, so the reload replaces the list rather than
        // appending to it.
        vm.toggleExpanded()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(4 to 1, 4 to 1), asked)
        assertEquals(listOf(log), vm.tabState.value.mutex.toList())
    }
}
