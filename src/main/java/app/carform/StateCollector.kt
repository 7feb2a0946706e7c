/*
 * Copies each incoming Result into the view model's selectedVariant and isLoading state. isLoading
 * is true only while the latest value is Loading.
 */
package app.carform

import app.result.Result
import app.result.Error
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateCollector(private val viewModel: AddOrEditServiceViewModel, private val kind: Int) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        when(value) {
            is Success<*> -> {
                // The success payload is discarded, and selectedVariant always receives
                // Success(Unit).
                viewModel.selectedVariant.value = Success(Unit)
                viewModel.isLoading.update { false }
            }
            is Error -> {
                // Only the exception is carried over, so the failure still reaches
                // selectedVariant.
                viewModel.selectedVariant.value = Error(value.exception)
                viewModel.isLoading.update { false }
            }
            Loading -> {
                viewModel.selectedVariant.value = Loading
                viewModel.isLoading.update { true }
            }
        }
    }
}
