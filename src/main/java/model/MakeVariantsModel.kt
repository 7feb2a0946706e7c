package model

import app.variant.model.Variant
import domain.make.Make

/**
 * A model of a make together with the variants (trims) offered for it; an empty list means the
 * model is chosen without a trim.
 */
data class MakeVariantsModel(
    val make: Make,
    val model: Model,
    val variants: List<Variant>
)
