/*
 * Holds one car choice: a required make, with an optional model and variant.
 */
package app.search4

import app.variant.model.Variant
import domain.make.Make
import model.Model

data class CarSelection(
    val make: Make,
    val model: Model?,
    val variant: Variant?
)
