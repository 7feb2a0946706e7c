package app.search.repository

import api.ItemService
import app.builder.RequestBuilder
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import core.network.error.ApiCaller
import data.maintenance.MaintenanceService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.NearestServiceDto
import service.maintenance.model.UpdateMaintenanceLogRequest

class ApiSearchRepository(
    val apiService: ItemService,
    val serviceExecutor: ApiCaller
) : RequestBuilder {

    /**
     * The lazy value is computed on first access only and then reused by this repository
     * instance.
     */
    val lazyValue = lazy { Json { ignoreUnknownKeys = true } }

    /** Loading, then the logs of the answer as services, or the call's Error. */
    override fun getMaintenanceServices(): Flow<Result<List<MaintenanceService>>> = flow {
        emit(Loading)
        emit(
            when (val result = serviceExecutor.execute { apiService.getMaintenanceLogs() }) {
                // A missing log list reads as no services.
                is Success -> Success((result.data as MaintenanceLogsResponseDto).logs.orEmpty().map { it.toMaintenanceService() })
                is Error -> result
                Loading -> Loading
            }
        )
    }

    /** Loading, then Success(Unit) once the log is updated, or the call's Error. */
    override fun updateMaintenanceLog(logId: Int, request: UpdateMaintenanceLogRequest): Flow<Result<Unit>> = flow {
        emit(Loading)
        emit(
            when (val result = serviceExecutor.execute { apiService.updateMaintenanceLog(logId, request) }) {
                is Success -> Success(Unit)
                is Error -> result
                Loading -> Loading
            }
        )
    }
}

/** Missing numbers become 0, a missing type "" and a missing completion flag false. */
private fun NearestServiceDto.toMaintenanceService(): MaintenanceService = MaintenanceService(
    id ?: 0, carId ?: 0, serviceType ?: "", serviceTypeOther, completionStatus ?: false, serviceCompletionDate, cost,
    currentKmsDriven ?: 0, nextServiceDueAtKm, scheduleNextServiceDate
)
