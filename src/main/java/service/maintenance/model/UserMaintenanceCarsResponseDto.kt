/*
 * Decodes a page of cars from the user_maintenance_cars key, with pagination, success and message,
 * each optional and defaulting to null.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserMaintenanceCarsResponseDto(
    @SerialName("user_maintenance_cars")
    val cars: List<UserMaintenanceCarDto>? = null,
    val pagination: PaginationDto? = null,
    val success: Boolean? = null,
    val message: String? = null
)
