/*
 * Wraps a partial log update under the "maintenance_log" JSON key.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateMaintenanceLogRequest(
    @SerialName("maintenance_log")
    val log: UpdateMaintenanceLogDto
)
