/*
 * Wraps one user's maintenance car, found under the user_maintenance_car key, with a success flag.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserMaintenanceCarResponseDto(
    @SerialName("user_maintenance_car")
    val car: UserMaintenanceCarDto? = null,
    val success: Boolean? = null
)
