package animation

import app.telvoza.TelvoZaUiState
import app.result.Error
import app.result.Success
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class LoadingStateWatcher(
    val model: TelvoZaUiState, val flow: SheetState, val visibleState: MutableState<Boolean>, val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    // Hides the sheet once the watched action has finished, successfully or not.
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 watches the delete request; any other value watches the apply-products request.
        val result = when (kind) {
            0 -> model.deleteListingState
            else -> model.applyProductsState
        }
        // While the result is still loading the sheet stays visible; the sheet is hidden before the
        // flag is cleared.
        if (result is Success<*> || result is Error) {
            flow.hide()
            visibleState.value = false
        }
    }

}
