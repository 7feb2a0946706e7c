/*
 * Spec record whose serialized form is handled by SpecDtoSerializer; all fields are optional.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = SpecDtoSerializer::class)
data class SpecDto(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val labelL1: String? = null,
)
