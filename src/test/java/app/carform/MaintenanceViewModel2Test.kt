/*
 * Checks how MaintenanceViewModel2 fills AddOrEditServiceUiState from its SavedStateHandle at
 * construction. The repository is never used, since every member of the RequestBuilder fake
 * throws. routeTo stores the car fields, and the service as JSON, under the keys the view model
 * reads. The state is read straight after construction, so this mapping must happen synchronously.
 * The three cases are a completed service, an open one, and no route at all.
 */
package app.carform

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.builder.RequestBuilder
import data.maintenance.MaintenanceService
import data.maintenance.ServiceType
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

// The service form opened from a logged service: a completed one offers its next date as the
// reminder; without a route the form starts empty, asking to schedule the next service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceViewModel2Test {
    /**
     * Any repository call throws AssertionError, so these tests also prove that building the form
     * state needs no loading.
     */
    private val repository = object : RequestBuilder {
        override fun updateCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
        override fun addCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
        override fun saveLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
        override fun getMaintenanceServices() = throw AssertionError("not called")
        override fun getMaintenanceLogs(carId: Int, page: Int) = throw AssertionError("not called")
        override fun getUserMaintenanceCar(carId: Int) = throw AssertionError("not called")
        override fun updateMaintenanceLog(logId: Int, request: service.maintenance.model.UpdateMaintenanceLogRequest) = throw AssertionError("not called")
        override fun deleteMaintenanceLog(logId: Int) = throw AssertionError("not called")
    }

    /**
     * The service is stored as a JSON string under "service", so the view model has to decode it.
     * The route's kmsDriven is 42000, and each service also carries its own kms values.
     */
    private fun routeTo(service: MaintenanceService) = SavedStateHandle(
        mapOf(
            "carId" to 8, "carName" to "Kia Sportage", "carModelLogo" to "m.png", "carMakeLogo" to "k.png",
            "kmsDriven" to 42000, "service" to Json.encodeToString(MaintenanceService.serializer(), service)
        )
    )

    @Test
    fun aCompletedServiceOpensForEditWithItsNextDateScheduled() {
        // A completed service: done flag true, with a completion date, a cost, no next-service kms
        // and a next date.
        val done = MaintenanceService(3, 8, "other", "Wash", true, "2024-05-01", 250.4, 42000, null, "2024-11-01")
        val state = MaintenanceViewModel2(repository, routeTo(done)).state.value

        assertTrue(state.isEditFlow)
        assertEquals(8, state.carId)
        assertEquals(ServiceType.Other, state.serviceType)
        // A cost of 250.4 is shown as "250", so the fraction is not kept when the cost becomes
        // text.
        assertEquals("250", state.serviceCost)
        assertEquals(LocalDate.of(2024, 5, 1), state.completionDate)
        // Current kms stays empty for a completed service, even though that service recorded 42000
        // kms. The open case below does fill it in.
        assertEquals("", state.currentKms)
        assertTrue(state.shouldScheduleNextService)
        // For a completed service the stored next date becomes the date of the next service to
        // schedule, and no reminder date is set.
        assertEquals(LocalDate.of(2024, 11, 1), state.scheduleDate)
        assertNull(state.reminderDate)
    }

    @Test
    fun anOpenServiceKeepsItsDueDateAsTheReminder() {
        // An open service: not done, no completion date or cost, current kms 41000, next-service
        // kms 45000, and a due date.
        val open = MaintenanceService(4, 8, "other", null, false, null, null, 41000, 45000, "2025-01-10")
        val state = MaintenanceViewModel2(repository, routeTo(open)).state.value

        assertEquals("41000", state.currentKms)
        assertEquals("45000", state.nextServiceKms)
        // With a due date present, the reminder option is SelectDate and the due date becomes
        // reminderDate. scheduleDate stays null, the reverse of the completed case.
        assertEquals(DateFilter.SelectDate, state.reminderOption)
        assertEquals(LocalDate.of(2025, 1, 10), state.reminderDate)
        assertNull(state.scheduleDate)
    }

    @Test
    fun withoutARouteTheFormStartsEmpty() {
        val state = MaintenanceViewModel2(repository, SavedStateHandle()).state.value
        // This compares the whole object. Every field except shouldSetReminder must keep its
        // default, so any other value set when there is no route fails here.
        assertEquals(AddOrEditServiceUiState(shouldSetReminder = true), state)
    }
}
