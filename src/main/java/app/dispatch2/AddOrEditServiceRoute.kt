/*
 * Serializable route carrying a car's id, its name, two logo strings and the kilometres driven,
 * plus an optional service, encoded by AddOrEditServiceRouteSerializer.
 */
package app.dispatch2

import data.maintenance.MaintenanceService
import kotlinx.serialization.Serializable

@Serializable(with = AddOrEditServiceRouteSerializer::class)
public data class AddOrEditServiceRoute (public val carId: Int, public val carName: String,
        public val carModelLogo: String, public val carMakeLogo: String, public val kmsDriven: Int,
        public val service: MaintenanceService? = null) {
    public companion object {
    }
}
