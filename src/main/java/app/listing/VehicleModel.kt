/*
 * A serializable record whose properties are all nullable and default to null, so absent input
 * fields decode as null.
 */
package app.listing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("core.domain.VehicleModel")
data class VehicleModel(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val labelL1: String? = null,
    val value: String? = null
)
