/*
 * Wraps a log payload under the "maintenance_log" JSON key.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddMaintenanceLogRequest(
    @SerialName("maintenance_log")
    val log: MaintenanceLogDto
)
