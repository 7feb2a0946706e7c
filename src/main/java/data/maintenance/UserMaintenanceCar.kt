/*
 * Serializable car entry for maintenance lists: nullable make, model, variant and location
 * references, mileage and average daily distance, a service count, and an optional nearest
 * MaintenanceService record.
 */
package data.maintenance

import app.variant.model.Variant
import domain.make.Make
import kotlinx.serialization.Serializable
import location.Location2
import model.Model

@Serializable
data class UserMaintenanceCar(
    val id: Int,
    val make: Make?,
    val model: Model?,
    val variant: Variant?,
    val year: Int,
    val kmsDriven: Int,
    val avgDailyKms: Int,
    val location: Location2?,
    val totalServicesCount: Int,
    val nearestService: MaintenanceService?,
    // Optional in the serialized form; omitted when null.
    val manualMakeModel: String? = null
)
