/*
 * Wraps one car payload so it serializes under the "user_maintenance_car" key.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddUserMaintenanceCarRequest(
    @SerialName("user_maintenance_car")
    val car: AddUserMaintenanceCarDto
) {
    companion object
}
