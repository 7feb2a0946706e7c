/*
 * A serializable variant record that adds a nullable year to the model's fields, with every
 * property defaulting to null.
 */
package app.listing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("core.domain.VehicleVariant")
data class VehicleVariant(
    val id: Int? = null,
    val slug: String? = null,
    val year: Int? = null,
    val label: String? = null,
    val labelL1: String? = null,
    val value: String? = null
)
