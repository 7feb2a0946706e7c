/*
 * Drives a log's mark-as-done through SearchFunctionAdapter into a MaintenanceSettingsViewModel
 * built over a real ApiSearchRepository and a fake ItemService. The fake records each logs request
 * and each log update, and the test compares those records with what the action must send. The
 * main looper is idled after the view model is made and again after invoke, so the work each step
 * starts has run before anything is checked.
 */
package app.dispatch

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ItemService
import app.carform.MaintenanceSettingsViewModel
import app.checkout.onlineApiCaller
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

// Marking a maintenance log done: the log is saved as completed on the chosen day with its cost
// and the car's kilometres, and once saved the car's logs load again from the first page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFunctionAdapterTest {
    /**
     * Each (carId, page) the logs endpoint is asked for, in call order.
     */
    private val asked = mutableListOf<Pair<Int, Int>>()
    private val updates = mutableListOf<Pair<Int, UpdateMaintenanceLogRequest>>()
    /**
     * Endpoints this flow must not reach throw AssertionError, so a stray call fails the test; the
     * two it should reach record their arguments and answer with an empty log list.
     */
    private val service = object : ItemService {
        override suspend fun addUserMaintenanceCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun addMaintenanceLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
        override suspend fun deleteMaintenanceLog(logId: Int) = throw AssertionError("not called")
        override suspend fun updateUserMaintenanceCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun getMaintenanceLogs() = throw AssertionError("not called")
        override suspend fun getMaintenanceLogs(carId: Int, page: Int): Response<MaintenanceLogsResponseDto> {
            asked += carId to page
            return Response.success(MaintenanceLogsResponseDto(emptyList()))
        }
        // The car answer's kmsDriven of 52000 differs from the 60000 passed to the action, so the
        // expected request shows which value is sent.
        override suspend fun getUserMaintenanceCar(carId: Int) =
            Response.success(UserMaintenanceCarResponseDto(UserMaintenanceCarDto(id = carId, year = 2019, kmsDriven = 52000, totalServicesCount = 1)))
        override suspend fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Response<MaintenanceLogsResponseDto> {
            updates += logId to request
            return Response.success(MaintenanceLogsResponseDto(emptyList()))
        }
    }

    @Test
    fun marksTheLogDoneAndReloadsTheLogs() {
        val repository = ApiSearchRepository(service, onlineApiCaller(ApplicationProvider.getApplicationContext()))
        val vm = MaintenanceSettingsViewModel(repository, SavedStateHandle(mapOf("carId" to 4)))
        shadowOf(Looper.getMainLooper()).idle()
        // Built with the same car id 4 the view model was given, the view model with its class,
        // and the method name "markAsDone".
        val markDone = SearchFunctionAdapter(4, vm, MaintenanceSettingsViewModel::class.java, "markAsDone", "", 0, 2)

        markDone.invoke(11, 60000, 450.0, LocalDate.of(2024, 3, 5))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one update, for log 11, flagged true, with the day written as "2024-03-05", then
        // the cost and kilometres; the first and last fields are null.
        assertEquals(listOf(11 to UpdateMaintenanceLogRequest(UpdateMaintenanceLogDto(null, true, "2024-03-05", 450.0, 60000, null))), updates)
        // Two first-page requests for car 4 are expected: one from setting up the view model, and
        // one from the reload after the save.
        assertEquals(listOf(4 to 1, 4 to 1), asked)
    }
}
