/*
 * Checks that MaintenanceViewModel fetches services only when expanded, and only once across an
 * expand and collapse. The fake repository counts each collection of getMaintenanceServices and
 * emits Loading, then a one-item Success. The test drives toggleExpanded and idles the main looper
 * after each step, so launched work completes before asserting.
 */
package app.carform

import android.app.Application
import android.os.Looper
import app.builder.RequestBuilder
import app.result.Loading
import app.result.Result
import app.result.Success
import data.maintenance.MaintenanceService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import service.maintenance.model.UpdateMaintenanceLogRequest

// The services load when the section is expanded; collapsing keeps the last list on screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceViewModelTest {
    /**
     * The only item the fake returns, so the result must equal Success of a list holding just this
     * item.
     */
    private val service = MaintenanceService(3, 8, "other", "Wash", true, "2024-05-01", 250.0, 42000, null, null)
    /**
     * The count rises when the flow is collected, not when getMaintenanceServices is called,
     * because the increment sits inside the flow block.
     */
    private var fetches = 0
    private val repository = object : RequestBuilder {
        override fun updateCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
        override fun addCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override fun saveLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
        override fun deleteMaintenanceLog(logId: Int) = throw AssertionError("not called")
        override fun getMaintenanceServices(): Flow<Result<List<MaintenanceService>>> =
            flow { fetches++; emit(Loading); emit(Success(listOf(service))) }
        // Answers with no emissions rather than throwing like the other members.
        override fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Flow<Result<Unit>> = emptyFlow()
        override fun getMaintenanceLogs(carId: Int, page: Int) = throw AssertionError("not called")
        override fun getUserMaintenanceCar(carId: Int) = throw AssertionError("not called")
    }

    @Test
    fun expandingLoadsTheServicesAndCollapsingKeepsThem() {
        val viewModel = MaintenanceViewModel(repository)
        shadowOf(Looper.getMainLooper()).idle()
        // Building the view model alone must not collect the services flow.
        assertEquals(0, fetches)

        viewModel.toggleExpanded()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Success(listOf(service)), viewModel.result.value)

        viewModel.toggleExpanded()
        shadowOf(Looper.getMainLooper()).idle()
        // Still one fetch after the second toggle: collapsing starts no new collection. The result
        // keeps the earlier Success instead of being cleared.
        assertEquals(1, fetches)
        assertEquals(Success(listOf(service)), viewModel.result.value)
    }
}
