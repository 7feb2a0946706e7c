/*
 * Serializable route that carries one optional car and is encoded by
 * AddOrEditMaintenanceCarRouteSerializer.
 */
package app.dispatch2

import data.maintenance.UserMaintenanceCar
import kotlinx.serialization.Serializable

@Serializable(with = AddOrEditMaintenanceCarRouteSerializer::class)
public data class AddOrEditMaintenanceCarRoute (
    public val userMaintenanceCar: UserMaintenanceCar? = null
) {
    public companion object {
    }
}
