package app.search.repository

import api.ItemService
import app.builder.RequestBuilder
import app.result.Loading
import app.result.Result
import app.search.FlowIndexSwitch
import core.network.error.ApiCaller
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import retrofit2.Response
import service.maintenance.model.AddMaintenanceLogRequest
import service.maintenance.model.AddUserMaintenanceCarRequest
import service.maintenance.model.UpdateMaintenanceLogRequest
import service.maintenance.model.UpdateUserMaintenanceCarRequest

class ApiSearchRepository(
    val apiService: ItemService,
    val serviceExecutor: ApiCaller
) : RequestBuilder {

    /**
     * The lazy value is computed on first access only and then reused by this repository
     * instance.
     */
    val lazyValue = lazy { Json { ignoreUnknownKeys = true } }

    /**
     * Loading, then the logs of the answer as services (FlowIndexSwitch 17, SuspendDispatcher's
     * kind 11), or the call's Error.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getMaintenanceServices(): Flow<Result<List<MaintenanceService>>> =
        FlowIndexSwitch(call { apiService.getMaintenanceLogs() }, 17) as Flow<Result<List<MaintenanceService>>>

    /** Loading, then the page's logs as services (FlowIndexSwitch 17, as the whole list), or the call's Error. */
    @Suppress("UNCHECKED_CAST")
    override fun getMaintenanceLogs(carId: Int, page: Int): Flow<Result<List<MaintenanceService>>> =
        FlowIndexSwitch(call { apiService.getMaintenanceLogs(carId, page) }, 17) as Flow<Result<List<MaintenanceService>>>

    /** Loading, then the car of the answer (FlowIndexSwitch 18, SuspendDispatcher's kind 12), or the call's Error. */
    @Suppress("UNCHECKED_CAST")
    override fun getUserMaintenanceCar(carId: Int): Flow<Result<UserMaintenanceCar>> =
        FlowIndexSwitch(call { apiService.getUserMaintenanceCar(carId) }, 18) as Flow<Result<UserMaintenanceCar>>

    /** Loading, then Success(Unit) once the log is updated (FlowIndexSwitch 19), or the call's Error. */
    @Suppress("UNCHECKED_CAST")
    override fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Flow<Result<Unit>> =
        FlowIndexSwitch(call { apiService.updateMaintenanceLog(logId, request) }, 19) as Flow<Result<Unit>>

    /** Loading, then Success(Unit) once the log is removed (FlowIndexSwitch 19, as an update), or the call's Error. */
    @Suppress("UNCHECKED_CAST")
    override fun deleteMaintenanceLog(logId: Int): Flow<Result<Unit>> =
        FlowIndexSwitch(call { apiService.deleteMaintenanceLog(logId) }, 19) as Flow<Result<Unit>>

    /** Loading, then Success(Unit) once the log is added (FlowIndexSwitch 19, as an update), or the call's Error. */
    @Suppress("UNCHECKED_CAST")
    override fun saveLog(request: AddMaintenanceLogRequest): Flow<Result<Unit>> =
        FlowIndexSwitch(call { apiService.addMaintenanceLog(request) }, 19) as Flow<Result<Unit>>

    /** Loading, then the saved car of the answer (FlowIndexSwitch 18, as getUserMaintenanceCar's), or the call's Error. */
    @Suppress("UNCHECKED_CAST")
    override fun updateCar(carId: Int, request: UpdateUserMaintenanceCarRequest): Flow<Result<UserMaintenanceCar>> =
        FlowIndexSwitch(call { apiService.updateUserMaintenanceCar(carId, request) }, 18) as Flow<Result<UserMaintenanceCar>>

    /** Loading, then the added car of the answer (FlowIndexSwitch 18), or the call's Error. */
    @Suppress("UNCHECKED_CAST")
    override fun addCar(request: AddUserMaintenanceCarRequest): Flow<Result<UserMaintenanceCar>> =
        FlowIndexSwitch(call { apiService.addUserMaintenanceCar(request) }, 18) as Flow<Result<UserMaintenanceCar>>

    /** Loading, then the call's result. */
    private fun call(request: suspend () -> Response<*>): Flow<Result<Any?>> = flow {
        emit(Loading)
        emit(serviceExecutor.execute(request))
    }
}
