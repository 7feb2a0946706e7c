/*
 * Closes a bottom sheet once a delete or apply-products request has finished, then clears a
 * loading flag held in loadingState. caseIndex 0 watches deleteListingState and sets the flag to
 * false; any other value watches applyProductsState and sets it to null. While the watched state
 * is neither Success nor Error, nothing happens.
 */
package app.listing3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.mylisting2.MyListingUiState
import app.result.Error
import app.result.Success
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class LoadingStateCollector(
    private val viewModel: MyListingUiState,
    private val flow: SheetState,
    private val loadingState: MutableState<Boolean?>,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                when (viewModel.deleteListingState) {
                    is Success<*>, is Error -> {
                        // Waits for the sheet to hide before changing the loading flag, so the
                        // indicator stays visible until the sheet is gone.
                        flow.hide()
                        loadingState.value = false
                    }
                    else -> {}
                }
            }
            else -> {
                when (viewModel.applyProductsState) {
                    is Success<*>, is Error -> {
                        flow.hide()
                        // This branch resets the flag to null rather than to false.
                        loadingState.value = null
                    }
                    else -> {}
                }
            }
        }
    }
}
