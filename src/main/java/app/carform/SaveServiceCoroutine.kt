/*
 * Saves a car's maintenance service from the form state, as either an edit of an existing entry or
 * a new log. The constructor takes the UI state and already parsed values; invoke picks one
 * repository call and collects its result into a TaskRunner built from screens, so it must run
 * inside a coroutine.
 */
package app.carform

import app.search.TaskRunner
import service.maintenance.model.AddMaintenanceLogRequest
import service.maintenance.model.MaintenanceLogDto
import data.maintenance.ServiceType

class SaveServiceCoroutine(
    private val uiState: AddOrEditServiceUiState,
    private val screens: MaintenanceViewModel2,
    private val costValue: Double?,
    private val kmsValue: Int,
    private val serviceIdValue: Int?,
    private val serviceType: ServiceType,
    private val serviceCost: String?,
    private val serviceDoneAt: String?,
    private val currentKms: String?
) {
    suspend fun invoke() {
            // Editing needs both the edit flag and a stored serviceId; an edit flow with a null id
            // falls through and saves a new log instead.
            if (uiState.isEditFlow && uiState.serviceId != null) {
                screens.repository.createRequest(
                    id = uiState.serviceId,
                    cost = costValue,
                    currentKms = kmsValue,
                    nextServiceKms = serviceIdValue
                ).collect(TaskRunner(screens, 6))
            } else {
                // currentKmsDriven uses the typed currentKms text and falls back to kmsValue when
                // that text is null or not an integer, so "12a" gives kmsValue.
                screens.repository.saveLog(
                    AddMaintenanceLogRequest(
                        log = MaintenanceLogDto(
                            carId = uiState.carId,
                            serviceType = serviceType.value,
                            serviceTypeOther = uiState.serviceTypeOther,
                            completionStatus = uiState.isServiceCompleted,
                            serviceCompletionDate = serviceCost,
                            cost = costValue,
                            currentKmsDriven = currentKms?.toIntOrNull() ?: kmsValue,
                            nextServiceDueAtKm = serviceIdValue,
                            scheduleNextServiceDate = serviceDoneAt
                        )
                    )
                ).collect(TaskRunner(screens, 6))
            }
        }
}
