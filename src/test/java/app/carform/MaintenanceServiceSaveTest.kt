/*
 * Feeds filled AddOrEditServiceUiState forms to MaintenanceViewModel2, backed by a real
 * ApiSearchRepository whose ItemService is an in-memory stub. The stub records each add and update
 * request and answers success, and every other call throws. Each submit builds a fresh view model,
 * sets its form, calls submit and idles the main looper. The test then compares the recorded
 * request bodies field by field.
 */
package app.carform

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ItemService
import app.checkout.onlineApiCaller
import app.result.Success
import app.search.repository.ApiSearchRepository
import data.maintenance.ServiceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import service.maintenance.model.AddMaintenanceLogRequest
import service.maintenance.model.MaintenanceLogDto
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.UpdateMaintenanceLogDto
import service.maintenance.model.UpdateMaintenanceLogRequest
import java.time.LocalDate

// The service form's save: a new log is posted whole and the form's submitState becomes Success;
// an edit of a known service updates that log (its cost and kilometres) instead of adding one.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceServiceSaveTest {
    /**
     * JUnit builds a new test instance for each method, so these lists start empty in every test
     * and collect every submit within it.
     */
    private val added = mutableListOf<AddMaintenanceLogRequest>()
    private val updated = mutableListOf<Pair<Int, UpdateMaintenanceLogRequest>>()
    private val service = object : ItemService {
        override suspend fun addMaintenanceLog(request: AddMaintenanceLogRequest): Response<MaintenanceLogsResponseDto> {
            added += request
            return Response.success(MaintenanceLogsResponseDto(success = true))
        }
        override suspend fun deleteMaintenanceLog(logId: Int) = throw AssertionError("not called")
        override suspend fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Response<MaintenanceLogsResponseDto> {
            updated += logId to request
            return Response.success(MaintenanceLogsResponseDto(success = true))
        }
        override suspend fun getMaintenanceLogs() = throw AssertionError("not called")
        override suspend fun getMaintenanceLogs(carId: Int, page: Int) = throw AssertionError("not called")
        override suspend fun getUserMaintenanceCar(carId: Int) = throw AssertionError("not called")
        override suspend fun addUserMaintenanceCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override suspend fun updateUserMaintenanceCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
    }
    private val repository = ApiSearchRepository(service, onlineApiCaller(ApplicationProvider.getApplicationContext()))

    /**
     * The result is read from the view model's state, not from the uiState the form was written
     * into.
     */
    private fun submit(form: AddOrEditServiceUiState): AddOrEditServiceUiState {
        val viewModel = MaintenanceViewModel2(repository, SavedStateHandle())
        viewModel.uiState.value = form
        viewModel.submit()
        // A single idle of the main looper runs the submit's work, because the stub answers at
        // once.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.value
    }

    @Test
    fun aNewLogIsAddedAndAnEditUpdatesItsLog() {
        // A completed Other service whose cost "250", done-at "42100" and next-due "47000" are all
        // entered as text.
        val form = AddOrEditServiceUiState(
            carId = 8, kmsDriven = 42000, serviceType = ServiceType.Other, serviceTypeOther = "Wash", isServiceCompleted = true,
            completionDate = LocalDate.of(2024, 5, 1), serviceCost = "250", serviceDoneAt = "42100", nextServiceKms = "47000",
        )
        assertEquals(Success(Unit), submit(form).submitState)
        // The add body holds carId 8, the type "other", the typed name "Wash", completed true, the
        // date as "2024-05-01", "250" parsed to 250.0, 42100 and 47000 as numbers, and null as the
        // last field.
        assertEquals(MaintenanceLogDto(8, "other", "Wash", true, "2024-05-01", 250.0, 42100, 47000, null), added.single().log)

        // The same form with isEditFlow set and serviceId 3 goes to update, not add.
        assertEquals(Success(Unit), submit(form.copy(isEditFlow = true, serviceId = 3)).submitState)
        assertEquals(3, updated.single().first)
        // Only the cost and the two kilometre values are set; every other field keeps its default.
        assertEquals(UpdateMaintenanceLogDto(cost = 250.0, currentKmsDriven = 42100, nextServiceDueAtKm = 47000), updated.single().second.log)
        assertEquals(1, added.size)
    }

    // A service first set up as open (a reminder picked) and then switched to completed is posted
    // with the next service's date it was given as completed, not the reminder it had before.
    @Test
    fun aServiceSwitchedToCompletedIsPostedWithItsScheduledDate() {
        // Besides being completed, the form holds both a 3-month reminder for 2024-08-01 and a
        // 6-month schedule for 2024-11-01.
        val form = AddOrEditServiceUiState(
            carId = 8, kmsDriven = 42000, serviceType = ServiceType.Other, serviceTypeOther = "Wash", isServiceCompleted = true,
            completionDate = LocalDate.of(2024, 5, 1), serviceCost = "250", serviceDoneAt = "42100",
            shouldSetReminder = true, reminderOption = DateFilter.Max3Months, reminderDate = LocalDate.of(2024, 8, 1),
            shouldScheduleNextService = true, scheduleOption = DateFilter.Max6Months, scheduleDate = LocalDate.of(2024, 11, 1),
        )
        assertEquals(Success(Unit), submit(form).submitState)
        // The scheduled date is sent, not the reminder's 2024-08-01.
        assertEquals("2024-11-01", added.single().log.scheduleNextServiceDate)
    }

    // A service first set up as completed (its completion date picked) and then switched to open is
    // posted without that completion date: an open service's date is its reminder.
    @Test
    fun aServiceSwitchedToOpenIsPostedWithoutACompletionDate() {
        // isServiceCompleted is not set while completionDate still is, and the kilometres come
        // from currentKms instead of serviceDoneAt.
        val form = AddOrEditServiceUiState(
            carId = 8, kmsDriven = 42000, serviceType = ServiceType.Other, serviceTypeOther = "Wash", completionDate = LocalDate.of(2024, 5, 1),
            currentKms = "42100", shouldSetReminder = true, reminderOption = DateFilter.SelectDate, reminderDate = LocalDate.of(2024, 8, 1),
        )
        assertEquals(Success(Unit), submit(form).submitState)
        // The body has completed false, no completion date, no cost and no next-service
        // kilometres; 42100 comes from currentKms, and the reminder's date fills the last field.
        assertEquals(MaintenanceLogDto(8, "other", "Wash", false, null, null, 42100, null, "2024-08-01"), added.single().log)
    }
}
