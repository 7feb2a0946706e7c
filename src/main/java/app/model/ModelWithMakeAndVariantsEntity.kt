/*
 * Bundles a model entity, a make entity and a list of variant entities into one immutable value.
 */
package app.model

import app.search.model.MakeEntity
import app.search.model.ModelEntity
import app.search.model.VariantEntity

data class ModelWithMakeAndVariantsEntity(
    val model: ModelEntity,
    val make: MakeEntity,
    val variants: List<VariantEntity>
)
