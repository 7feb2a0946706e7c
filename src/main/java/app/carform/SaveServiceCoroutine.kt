package app.carform

import app.search.TaskRunner
import service.maintenance.model.AddMaintenanceLogRequest
import service.maintenance.model.MaintenanceLogDto
import data.maintenance.MaintenanceService

class SaveServiceCoroutine(
    private val uiState: AddOrEditServiceUiState,
    private val screens: ServiceScreens,
    private val costValue: Double?,
    private val kmsValue: Int,
    private val serviceIdValue: Int?,
    private val serviceType: MaintenanceService,
    private val serviceCost: String?,
    private val serviceDoneAt: String?,
    private val currentKms: String?
) {
    suspend fun invoke() {
            // Updates only when editing with a known service id; an edit flow without an id falls
            // through and saves a new log.
            if (uiState.isEditFlow && uiState.serviceId != null) {
                screens.repository.createRequest(
                    id = uiState.serviceId,
                    cost = costValue,
                    currentKms = kmsValue,
                    nextServiceKms = serviceIdValue
                ).collect(TaskRunner(screens, 6))
            } else {
                screens.repository.saveLog(
                    AddMaintenanceLogRequest(
                        maintenanceLogDto = MaintenanceLogDto(
                            carId = uiState.carId,
                            maintenanceServiceId = serviceType.id,
                            maintenanceTypeOther = uiState.serviceTypeOther,
                            isCompleted = uiState.isServiceCompleted,
                            serviceDisplayName = serviceCost,
                            cost = costValue,
                            currentKms = currentKms?.toIntOrNull() ?: kmsValue,
                            nextServiceKms = serviceIdValue,
                            serviceDoneAt = serviceDoneAt
                        )
                    )
                ).collect(TaskRunner(screens, 6))
            }
        }
}
