/*
 * Loads maintenance services only while an expanded flag is true, and publishes the latest outcome
 * through a read-only state flow that starts at Loading. toggleExpanded flips the flag, and the
 * pipeline started in init reacts to it through transformLatest.
 */
package app.carform

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.builder.RequestBuilder
import app.result.Result
import app.result.Loading
import data.maintenance.MaintenanceService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class MaintenanceViewModel(private val maintenanceRepository: RequestBuilder) : ViewModel() {
    private val _expanded = MutableStateFlow(false)

    private val _status = mutableStateOf(null as ServiceStatus?)

    private val _result =
        MutableStateFlow<Result<List<MaintenanceService>>>(Loading)
    val result: StateFlow<Result<List<MaintenanceService>>> =
        _result.asStateFlow()

    init {
        // transformLatest cancels a load that is still running when the flag flips again, so only
        // the newest expansion's results reach result.
        _expanded
            .transformLatest<Boolean, Result<List<MaintenanceService>>> { expanded ->
                if (expanded) {
                    // Collapsing emits nothing, so result keeps the last value instead of
                    // resetting to Loading.
                    emitAll(maintenanceRepository.getMaintenanceServices())
                }
            }
            .onEach { _result.value = it }
            .launchIn(viewModelScope)
    }

    fun toggleExpanded() {
        _expanded.update { !it }
    }

    fun setStatus(status: ServiceStatus?) {
        _status.value = status
    }
}
