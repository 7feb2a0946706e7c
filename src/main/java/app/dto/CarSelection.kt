/*
 * Serializable choice of a vehicle make, with model and variant each optional.
 */
package app.dto

import app.listing.VehicleMake
import app.listing.VehicleModel
import app.listing.VehicleVariant
import kotlinx.serialization.Serializable

@Serializable
data class CarSelection(
    val make: VehicleMake,
    val model: VehicleModel?,
    val variant: VehicleVariant?
)
