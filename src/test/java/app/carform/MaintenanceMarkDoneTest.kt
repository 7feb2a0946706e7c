package app.carform

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ItemService
import app.checkout.onlineApiCaller
import app.dispatch.SearchFunctionAdapter
import app.search.repository.ApiSearchRepository
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.UpdateMaintenanceLogDto
import service.maintenance.model.UpdateMaintenanceLogRequest
import service.maintenance.model.UserMaintenanceCarDto
import service.maintenance.model.UserMaintenanceCarResponseDto

// The logs screen's mark-as-done (SearchFunctionAdapter kind 2 on the logs' view model): the log is
// sent completed on the picked day with its kilometres and cost, and the car's logs load again.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceMarkDoneTest {
    private val updated = mutableListOf<Pair<Int, UpdateMaintenanceLogRequest>>()
    private var pagesAsked = 0
    private val service = object : ItemService {
        override suspend fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Response<MaintenanceLogsResponseDto> {
            updated += logId to request
            return Response.success(MaintenanceLogsResponseDto(success = true))
        }
        override suspend fun getMaintenanceLogs(carId: Int, page: Int): Response<MaintenanceLogsResponseDto> {
            pagesAsked++
            return Response.success(MaintenanceLogsResponseDto(emptyList()))
        }
        override suspend fun getUserMaintenanceCar(carId: Int) = Response.success(UserMaintenanceCarResponseDto(UserMaintenanceCarDto(id = carId)))
        override suspend fun getMaintenanceLogs() = throw AssertionError("not called")
        override suspend fun addMaintenanceLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
        override suspend fun addUserMaintenanceCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun updateUserMaintenanceCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
    }

    @Test
    fun markingALogDoneSendsItCompletedAndReloadsTheLogs() {
        val repository = ApiSearchRepository(service, onlineApiCaller(ApplicationProvider.getApplicationContext()))
        val vm = MaintenanceSettingsViewModel(repository, SavedStateHandle(mapOf("carId" to 4)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pagesAsked)

        SearchFunctionAdapter(4, vm, MaintenanceSettingsViewModel::class.java, "markAsDone", "markAsDone(IILjava/lang/Double;Ljava/time/LocalDate;)V", 0, 2)
            .invoke(11, 52300, 900.0, LocalDate.of(2025, 3, 5))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(11, updated.single().first)
        val sent = UpdateMaintenanceLogDto(completionStatus = true, serviceCompletionDate = "2025-03-05", cost = 900.0, currentKmsDriven = 52300)
        assertEquals(sent, updated.single().second.log)
        assertEquals(2, pagesAsked)
    }
}
