/*
 * Serializable route carrying a required car id and an optional car, encoded by
 * MaintenanceLogsRouteSerializer.
 */
package app.dispatch2

import data.maintenance.UserMaintenanceCar
import kotlinx.serialization.Serializable

@Serializable(with = MaintenanceLogsRouteSerializer::class)
public data class MaintenanceLogsRoute (
    public val carId: Int,
    public val userMaintenanceCar: UserMaintenanceCar? = null

) {
    public companion object {
    }
}
