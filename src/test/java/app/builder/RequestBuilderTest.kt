package app.builder

import app.result.Result
import data.maintenance.MaintenanceService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import service.maintenance.model.UpdateMaintenanceLogDto
import service.maintenance.model.UpdateMaintenanceLogRequest

// Marking a service done updates its log as completed with the date, cost and kilometres given.
class RequestBuilderTest {
    @Test
    fun markingDoneSendsACompletedLogUpdate() {
        val sent = mutableListOf<Pair<Int, UpdateMaintenanceLogRequest>>()
        val repository = object : RequestBuilder {
            override fun updateCar(carId: Int, request: service.maintenance.model.UpdateUserMaintenanceCarRequest) = throw AssertionError("not called")
            override fun addCar(request: service.maintenance.model.AddUserMaintenanceCarRequest) = throw AssertionError("not called")
            override fun saveLog(request: service.maintenance.model.AddMaintenanceLogRequest) = throw AssertionError("not called")
            override fun getMaintenanceServices(): Flow<Result<List<MaintenanceService>>> = emptyFlow()
            override fun getMaintenanceLogs(carId: Int, page: Int) = throw AssertionError("not called")
            override fun getUserMaintenanceCar(carId: Int) = throw AssertionError("not called")
            override fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Flow<Result<Unit>> {
                sent += logId to request
                return emptyFlow()
            }
        }

        RequestBuilder.createRequest(repository, 3, "2024-03-05", 250.0, 42000, null, 902)

        val expected = UpdateMaintenanceLogDto(null, true, "2024-03-05", 250.0, 42000, null)
        assertEquals(listOf(3 to UpdateMaintenanceLogRequest(expected)), sent)
    }
}
