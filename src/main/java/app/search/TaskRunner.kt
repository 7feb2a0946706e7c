package app.search

import app.carform.MaintenanceViewModel2
import app.result.Loading
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * A group of flow collectors over a captured [owner]; the tree builds only kind 6, the service
 * form's save (app.carform.SaveServiceCoroutine): each result of the add or update becomes the
 * form's submitState, and the form is submitting while it is Loading.
 */
class TaskRunner(private val owner: Any, private val kind: Int) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        if (kind == 6) {
            (owner as MaintenanceViewModel2).uiState.update { it.copy(isSubmitting = value is Loading, submitState = value) }
        }
    }
}
