/*
 * Branches on caseIndex to either start loading data for a car id or return the cleanup object for
 * a disposable effect. The return type is Any so that both results fit one function type.
 */
package app.dispatch2

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.carform.MaintenanceViewModel
import app.jobs.ContinuationTask
import app.search.FlowIndexSwitch
import app.search.repository.ApiSearchRepository
import app.search.repository.PageFetchContinuation
import app.ui.ActionRunnable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Case 0 loads the data for a car id in the view model scope; any other case is a disposable effect.
 */
class MaintenanceEffectLambda(
    val viewModel: MaintenanceViewModel,
    val caseIndex: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                // These casts throw ClassCastException if the caller passes a value that is not an
                // Int or if the view model holds a different repository type.
                val intValue = value as Int
                val repository = viewModel.repository as ApiSearchRepository
                val flow = repository.serviceExecutor.execute(PageFetchContinuation(repository, intValue, null, 0))
                val switch = FlowIndexSwitch(flow, 15)
                val task = ContinuationTask(viewModel, intValue, null)
                // Collection runs in viewModelScope, so it is cancelled when the view model is
                // cleared; this call returns at once and does not wait for the flow.
                switch.onEach(task).launchIn(viewModel.viewModelScope)
                return Unit
            }
            else -> {
                value as DisposableEffectScope
                return ActionRunnable(viewModel, 7)
            }
        }
    }
}
