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
import app.result.Loading
import app.search.FlowCollectWrapper
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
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
    val pager = PagingController(viewModelScope)

    /**
     * Eager sharing starts collecting at once, with the pager state as the first value.
     */
    val tabState = FlowCollectWrapper(isLoading, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, pager.state)
    /**
     * flatMapLatest drops the previous summary flow each time isExpanded changes.
     */
    val summaryState = isExpanded.flatMapLatest(ExpandTransform(this))
        .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    fun updateSelectedTab(car: CarProfile) {
        selectedTab.value = car
    }

    // Restarts paging from the first page and flips the trigger that reloads the list
    fun toggleExpanded() {
        // Reset comes before the flip so the reload begins at the first page.
        pager.reset(true)
        isLoading.update { !it }
    }
}
