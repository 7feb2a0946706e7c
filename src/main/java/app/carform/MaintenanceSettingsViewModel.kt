package app.carform

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.builder.RequestBuilder
import app.coroutine.PagingController
import app.dispatch.TypedBundleAdapter
import app.dispatch2.MaintenanceLogsRoute
import app.result.Error
import app.result.Loading
import app.result.Result
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

class MaintenanceSettingsViewModel(
    val maintenanceRepository: RequestBuilder,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Decoding the route throws if the saved state holds no valid MaintenanceLogsRoute; nothing
     * here catches it.
     */
    private val settings = savedStateHandle.toRoute<MaintenanceLogsRoute>(
        typeMap = mapOf(typeOf<UserMaintenanceCar?>() to TypedBundleAdapter(Json, 28))
    )
    val isLoading = MutableStateFlow(false)
    private val isExpanded = MutableStateFlow(false)
    private val selectedTab = mutableStateOf<CarProfile?>(null)
    private val listingId = settings.carId
    val pager = PagingController<MaintenanceService>(viewModelScope)

    /**
     * Eager sharing starts collecting at once, with the pager state as the first value. Each value
     * of isLoading sets the pager up again on the car's log pages (its other loaders left out).
     */
    val tabState = isLoading.map {
        PagingController.create(pager, null, null, null, null, null, null, null, null, true, { page -> maintenanceRepository.getMaintenanceLogs(listingId, page) }, 0x1fe)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, pager.state)
    /**
     * flatMapLatest drops the previous summary flow each time isExpanded changes.
     */
    val summaryState = isExpanded.flatMapLatest { maintenanceRepository.getUserMaintenanceCar(listingId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    fun updateSelectedTab(car: CarProfile) {
        selectedTab.value = car
    }

    /** Removes the log [id]; its answer sets the status and, once removed, reloads (MarkDoneLambda kind 1). */
    fun removeLog(id: Int) {
        maintenanceRepository.deleteMaintenanceLog(id).onEach(MarkDoneLambda(this, null, 1) as suspend (Result<Unit>) -> Unit).launchIn(viewModelScope)
    }

    // Restarts paging from the first page and flips the trigger that reloads the list
    fun toggleExpanded() {
        // Reset comes before the flip so the reload begins at the first page.
        pager.reset(true)
        isLoading.update { !it }
        // A car that failed to load is asked for again with its logs (the screen's Retry).
        if (summaryState.value is Error) isExpanded.update { !it }
    }
}
