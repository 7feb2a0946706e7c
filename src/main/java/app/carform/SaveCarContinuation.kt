/*
 * Turns each saved-car result from the view model into a maintenance-services flow. flatMapLatest
 * drops the previous inner flow whenever a new result arrives.
 */
package app.carform

import app.result.Result
import app.result.Success
import data.maintenance.MaintenanceService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

fun SaveCarContinuation(viewModel: AddOrEditServiceViewModel, kind: Int): Flow<Result<List<MaintenanceService>>> =
    viewModel.saveCarResult.flatMapLatest {  result ->
        if (result == null) {
            // A null result gives one empty Success and makes no request.
            flow {
                emit(Success(emptyList()))
            }
        } else {
            SubmitCarContinuation(viewModel, result, kind)
        }
    }
