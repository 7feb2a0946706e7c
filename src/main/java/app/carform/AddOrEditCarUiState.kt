/*
 * Groups a car's make, model, variant, year, kilometre figures and location, with every field
 * nullable.
 */
package app.carform

import app.variant.model.Variant
import domain.make.Make
import location.Location2
import model.Model

data class AddOrEditCarUiState(
    val make: Make?,
    val model: Model?,
    val variant: Variant?,
    val year: Int?,
    val totalKmDriven: Int?,
    val kmsDrivenPerDay: Int?,
    val location: Location2?
)
