package app.dto

import kotlinx.serialization.Serializable

/**
 * A variant (trim) of a vehicle model as the API sends it; every field is nullable with a null
 * default, so partial payloads decode.
 */
@Serializable(with = VehicleVariantDtoSerializer::class)
data class VehicleVariantDto(
    val id: Int? = null,
    val year: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val value: String? = null,
    val labelL1: String? = null,
    val valueL1: String? = null,
)
