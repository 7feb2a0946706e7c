package app.carsearch

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that runs one of the state's operations, picked by [taskIndex].
 */
@OptIn(ExperimentalMaterial3Api::class)
class SuspendTaskRunner(
    private val repository: SheetState,
    private val taskIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only the task index chooses the call, and the scope argument is never read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (taskIndex) {
            // Indices outside the listed values all fall through to hide().
            0, 4, 11, 14 -> repository.show()
            13, 15 -> repository.expand()
            9, 16 -> repository.partialExpand()
            else -> repository.hide()
        }
    }
}
