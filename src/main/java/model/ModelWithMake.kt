/*
 * Serializable pairing of a Model with a Make, so both are carried as one value.
 */
package model

import domain.make.Make
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("domain.model.model.ModelWithMake")
@Serializable
data class ModelWithMake(
    val model: Model,
    val make: Make
) {
    companion object
}
