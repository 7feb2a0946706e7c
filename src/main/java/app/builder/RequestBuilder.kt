package app.builder

import app.result.Result
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import kotlinx.coroutines.flow.Flow
import service.maintenance.model.AddMaintenanceLogRequest
import service.maintenance.model.AddUserMaintenanceCarRequest
import service.maintenance.model.UpdateMaintenanceLogDto
import service.maintenance.model.UpdateMaintenanceLogRequest
import service.maintenance.model.UpdateUserMaintenanceCarRequest

/**
 * The maintenance repository (app.search.repository.ApiSearchRepository implements it).
 */
interface RequestBuilder {
    /** The maintenance services: Loading, then Success with each log as a MaintenanceService, or an Error. */
    fun getMaintenanceServices(): Flow<Result<List<MaintenanceService>>>

    /** One page of the logs of the car [carId]: Loading, then Success with the page's logs as services, or an Error. */
    fun getMaintenanceLogs(carId: Int, page: Int): Flow<Result<List<MaintenanceService>>>

    /** The car [carId] with its nearest service and count of services: Loading, then Success, or an Error. */
    fun getUserMaintenanceCar(carId: Int): Flow<Result<UserMaintenanceCar>>

    /** Sends a partial update of the service log logId: Loading, then Success carrying Unit or an Error. */
    fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Flow<Result<Unit>>

    /** Removes the service log logId: Loading, then Success carrying Unit or an Error. */
    fun deleteMaintenanceLog(logId: Int): Flow<Result<Unit>>

    /** Adds a service log: Loading, then Success carrying Unit or an Error. */
    fun saveLog(request: AddMaintenanceLogRequest): Flow<Result<Unit>>

    /**
     * The service form's edit of the log [id] (SaveServiceCoroutine): its cost and kilometres,
     * through the defaults bridge with the mask the call gives (completion status and date left
     * out, so sent as null).
     */
    fun createRequest(id: Int, cost: Double?, currentKms: Int, nextServiceKms: Int?): Flow<Result<Unit>> =
        RequestBuilder.createRequest(this, id, null, cost, currentKms, nextServiceKms, 798)

    /** Saves the changes to the car [carId]: Loading, then Success with the saved car, or an Error. */
    fun updateCar(carId: Int, request: UpdateUserMaintenanceCarRequest): Flow<Result<UserMaintenanceCar>>

    /** Adds a car: Loading, then Success with the saved car, or an Error. */
    fun addCar(request: AddUserMaintenanceCarRequest): Flow<Result<UserMaintenanceCar>>

    companion object {
        // Bits of the mask mark which optional arguments fall back to their defaults.
        @JvmStatic
        fun createRequest(requestBuilder: RequestBuilder, i: Int, str: String?, d: Double?, num: Int?, num2: Int?, i2: Int): Flow<Result<Unit>> {
            var bool: Boolean? = true
            var completionDate = str
            var nextServiceKms = num2
            if (i2 and 8 != 0) {
                bool = null
            }
            if (i2 and 16 != 0) {
                completionDate = null
            }
            if (i2 and 128 != 0) {
                nextServiceKms = null
            }
            return requestBuilder.updateMaintenanceLog(i, UpdateMaintenanceLogRequest(UpdateMaintenanceLogDto(null, bool, completionDate, d, num, nextServiceKms)))
        }
    }
}
