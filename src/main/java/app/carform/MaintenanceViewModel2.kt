package app.carform

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
import kotlinx.serialization.json.Json
import java.time.LocalDate
import kotlin.math.roundToInt
import kotlin.reflect.typeOf

/**
 * Builds the add or edit form state from the navigation route, and exposes it read-only through
 * state.
 */
class MaintenanceViewModel2(
    private val maintenanceRepository: RequestBuilder,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val uiState = MutableStateFlow(
        runCatching {
            savedStateHandle.toRoute<AddOrEditServiceRoute>(
                typeMap = mapOf(typeOf<MaintenanceService?>() to TypedBundleAdapter<MaintenanceService>(Json))
            )
        }.getOrNull()?.let { route ->
            val maintenanceService = route.maintenanceService
            // No service counts as completed, so a new form starts with the km and date reminder
            // fields empty.
            val isServiceCompleted = maintenanceService?.is_complete ?: true
            // The scheduled date becomes the due date of an open service or the reminder date of a completed one
            val dueDate = maintenanceService?.scheduled_date?.let {
                // A date that fails to parse becomes null instead of throwing, so the form still
                // opens.
                runCatching { LocalDate.parse(it) }.getOrNull()
            }
            AddOrEditServiceUiState(
                carId = route.carId,
                carMakeLogo = route.carMakeUrl,
                kmsDriven = route.kmsDriven,
                carModelLogo = route.carModelUrl,
                serviceId = maintenanceService?.id,
                carName = route.carName,
                serviceTypeOther = maintenanceService?.type_other,
                isServiceCompleted = isServiceCompleted,
                serviceType = maintenanceService?.type?.let {
                    ServiceType.findByValue(
                        it
                    )
                },
                cost = maintenanceService?.cost?.toDouble()?.roundToInt()
                    ?.toString().orEmpty(),
                completedDate = maintenanceService?.completed_date?.let {
                    runCatching { LocalDate.parse(it) }.getOrNull()
                },
                currentKms = if (!isServiceCompleted) {
                    // An open service always fills current km; a null service or null km would
                    // show the text "null" here.
                    maintenanceService?.current_kms.toString()
                } else {
                    ""
                },
                nextKms = maintenanceService?.next_kms?.toString().orEmpty(),
                isKmsReminderOn = !isServiceCompleted,
                serviceDueDateOption = if (!isServiceCompleted && dueDate != null) {
                    DateFilter.SelectDate
                } else {
                    null
                },
                serviceDueDate = if (isServiceCompleted) null else dueDate,
                isDateReminderOn = isServiceCompleted && dueDate != null,
                reminderDateOption = if (isServiceCompleted && dueDate != null) {
                    DateFilter.SelectDate
                } else {
                    null
                },
                reminderDate = if (isServiceCompleted) dueDate else null,
                isEditForm = maintenanceService != null
            )
        } ?: AddOrEditServiceUiState(isKmsReminderOn = true)
    )

    val state: StateFlow<AddOrEditServiceUiState> = uiState.asStateFlow()

    /**
     * Clears only the error and keeps every field the user entered.
     */
    fun reset() {
        uiState.update {
            it.copy(error = null)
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
            manualDate: LocalDate
        ): LocalDate {
            return when (option) {
                DateFilter.Max3Months -> currentDate.plusMonths(3)
                DateFilter.Max6Months -> currentDate.plusMonths(6)
                DateFilter.Max12Months -> currentDate.plusMonths(12)
                DateFilter.SelectDate -> manualDate
            }
        }
    }
}
