package app.carform

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.builder.RequestBuilder
import app.dispatch.TypedBundleAdapter
import app.dispatch2.AddOrEditServiceRoute
import data.maintenance.MaintenanceService
import data.maintenance.ServiceType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.time.LocalDate
import kotlin.math.roundToInt
import kotlin.reflect.typeOf

/**
 * Builds the add or edit form state from the navigation route, and exposes it read-only through
 * state.
 */
class MaintenanceViewModel2(
    internal val repository: RequestBuilder,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    internal val uiState = MutableStateFlow(
        runCatching {
            savedStateHandle.toRoute<AddOrEditServiceRoute>(
                typeMap = mapOf(typeOf<MaintenanceService?>() to TypedBundleAdapter(Json, 27))
            )
        }.getOrNull()?.let { route ->
            val maintenanceService = route.service
            // No service counts as completed, so a new form starts with the km and date reminder
            // fields empty.
            val isServiceCompleted = maintenanceService?.isCompleted ?: true
            // The scheduled date becomes the reminder of an open service or the next service's date of a
            // completed one, as the form's submit check (ServiceInfoContent) reads them
            val dueDate = maintenanceService?.nextServiceDate?.let {
                // A date that fails to parse becomes null instead of throwing, so the form still
                // opens.
                runCatching { LocalDate.parse(it) }.getOrNull()
            }
            AddOrEditServiceUiState(
                carId = route.carId,
                carMakeLogo = route.carMakeLogo,
                kmsDriven = route.kmsDriven,
                carModelLogo = route.carModelLogo,
                serviceId = maintenanceService?.id,
                carName = route.carName,
                serviceTypeOther = maintenanceService?.serviceTypeOther,
                isServiceCompleted = isServiceCompleted,
                serviceType = maintenanceService?.serviceType?.let {
                    ServiceType.findByValue(
                        it
                    )
                },
                serviceCost = maintenanceService?.cost?.toDouble()?.roundToInt()
                    ?.toString().orEmpty(),
                completionDate = maintenanceService?.completionDate?.let {
                    runCatching { LocalDate.parse(it) }.getOrNull()
                },
                currentKms = if (!isServiceCompleted) {
                    // An open service always fills current km.
                    maintenanceService?.currentKms.toString()
                } else {
                    ""
                },
                // A completed service's kilometres are those it was done at (what submit sends back for it).
                serviceDoneAt = if (isServiceCompleted) maintenanceService?.currentKms?.toString().orEmpty() else "",
                nextServiceKms = maintenanceService?.nextServiceKms?.toString().orEmpty(),
                shouldSetReminder = !isServiceCompleted,
                reminderOption = if (!isServiceCompleted && dueDate != null) {
                    DateFilter.SelectDate
                } else {
                    null
                },
                reminderDate = if (isServiceCompleted) null else dueDate,
                shouldScheduleNextService = isServiceCompleted && dueDate != null,
                scheduleOption = if (isServiceCompleted && dueDate != null) {
                    DateFilter.SelectDate
                } else {
                    null
                },
                scheduleDate = if (isServiceCompleted) dueDate else null,
                isEditFlow = maintenanceService != null
            )
        } ?: AddOrEditServiceUiState(shouldSetReminder = true)
    )

    val state: StateFlow<AddOrEditServiceUiState> = uiState.asStateFlow()

    /**
     * Saves the form through SaveServiceCoroutine (an edit of a known service updates its log,
     * anything else adds one), its results landing in submitState. Its mileage is the done-at one
     * of a completed service, else the current one, or the car's; its next date the scheduled one
     * of a completed service, else the reminder (the form keeps each kind's date apart, and a
     * switched service keeps the other kind's); a completion date only a completed service's, as
     * the mark-as-done request sends it with the completion. Without a service type there is
     * nothing to save.
     */
    fun submit() {
        val s = uiState.value
        val type = s.serviceType ?: return
        val kms = if (s.isServiceCompleted) s.serviceDoneAt else s.currentKms
        viewModelScope.launch {
            SaveServiceCoroutine(
                s, this@MaintenanceViewModel2, s.serviceCost.toDoubleOrNull(), kms.toIntOrNull() ?: s.kmsDriven, s.nextServiceKms.toIntOrNull(),
                type, (if (s.isServiceCompleted) s.completionDate else null)?.toString(), (if (s.isServiceCompleted) s.scheduleDate else s.reminderDate)?.toString(), kms,
            ).invoke()
        }
    }

    /**
     * Clears the submit result, and with it any error, and keeps every field the user entered.
     */
    fun reset() {
        uiState.update {
            it.copy(submitState = null)
        }
    }

    companion object {

        /**
         * Returns a date counted from currentDate for the preset options and manualDate only for
         * SelectDate, e.g. Max3Months from 2024-01-15 gives 2024-04-15.
         */
        fun calculateDueDate(
            option: DateFilter,
            currentDate: LocalDate,
            manualDate: LocalDate?
        ): LocalDate? {
            return when (option) {
                DateFilter.Max3Months -> currentDate.plusMonths(3)
                DateFilter.Max6Months -> currentDate.plusMonths(6)
                DateFilter.Max12Months -> currentDate.plusMonths(12)
                DateFilter.SelectDate -> manualDate
            }
        }
    }
}
