/*
 * Same six nullable fields as ConditionDto, but read-only after construction, and encoded through
 * VehicleModelDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = VehicleModelDtoSerializer::class)
data class VehicleModelDto(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val value: String? = null,
    val labelL1: String? = null,
    val valueL1: String? = null,
) {
    companion object {}
}
