/*
 * Builds a cold flow that first emits Loading and then emits the single result of a schedule or
 * status request for the saved vehicle id.
 */
package app.carform

import app.result.Result
import app.result.Loading
import data.maintenance.MaintenanceService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SubmitCarContinuation(viewModel: AddOrEditServiceViewModel, savedVehicleId: Int, kind: Int): Flow<Result<List<MaintenanceService>>> = flow {
    emit(Loading)
    // A kind of 0 selects the schedule, and any other value selects the status.
    val result = if (kind == 0) {
        viewModel.modelRepository.getServiceSchedule(savedVehicleId)
    } else {
        viewModel.modelRepository.getServiceStatus(savedVehicleId)
    }
    emit(result)
}
