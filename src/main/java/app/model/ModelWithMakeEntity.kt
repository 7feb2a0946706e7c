/*
 * Bundles one model entity with one make entity as an immutable value.
 */
package app.model

import app.search.model.MakeEntity
import app.search.model.ModelEntity

data class ModelWithMakeEntity(
    val model: ModelEntity,
    val make: MakeEntity
)
