package app.carform

import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Mirrors each result into the view model's variant state and loading flag; the success payload is
 * dropped.
 */
class StateCollector(private val viewModel: AddOrEditServiceViewModel, private val kind: Int) : FlowCollector<Result<*, *>> {
    override suspend fun emit(value: Result<*, *>) {
        when(value) {
            is Result.Success -> {
                viewModel.selectedVariant.value = Result.Success(Unit)
                viewModel.isLoading.update { false }
            }
            is Result.Error -> {
                viewModel.selectedVariant.value = Result.Error(value.exception)
                viewModel.isLoading.update { false }
            }
            // Only Loading sets the flag to true; both terminal outcomes clear it.
            Result.Loading -> {
                viewModel.selectedVariant.value = Result.Loading
                viewModel.isLoading.update { true }
            }
        }
    }
}
