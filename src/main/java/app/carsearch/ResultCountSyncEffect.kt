/*
 * Copies the Int data of a successful resultState into onResult each time it runs, and it can be
 * passed where a suspend CoroutineScope block is expected; while the state is anything other than
 * Success, onResult keeps its previous value.
 */
package app.carsearch

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import core.model.result.ResultState
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the loaded result count into [onResult] once the request has succeeded.
 */
class ResultCountSyncEffect(
    private val resultState: MutableState<ResultState<Int>>,
    private val onResult: MutableIntState,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both branches run the same check, so mode does not change the outcome.
        when (mode) {
            0 -> {
                if (resultState.value is ResultState.Success) {
                    val value = resultState.value as ResultState.Success<Int>
                    onResult.intValue = value.data
                }
            }
            else -> {
                if (resultState.value is ResultState.Success) {
                    val value = resultState.value as ResultState.Success<Int>
                    onResult.intValue = value.data
                }
            }
        }
    }
}
