/*
 * Wraps maintenance log entries, each decoded as NearestServiceDto, with pagination and status
 * fields.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
data class MaintenanceLogsResponseDto(
    @SerialName("maintenance_logs")
    val logs: List<NearestServiceDto>? = null,
    val pagination: PaginationDto? = null,
    val success: Boolean? = null,
    val message: String? = null
)
