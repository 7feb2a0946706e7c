/*
 * Holds a variant decoded with kotlinx.serialization, nesting its model, which nests its make in
 * turn.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id and model are required; the generations key fills generationDtos, which has no default, so
 * under default Json settings that key must be present, though it may be null.
 */
@Serializable
data class VariantDto(
    val id: Int,
    val label: String? = null,

    @SerialName("label_l1")
    val labelL1: String? = null,

    val value: String? = null,

    @SerialName("value_l1")
    val valueL1: String? = null,

    val slug: String? = null,
    val model: ModelDto,
    @SerialName("generations")
    val generationDtos: List<GenerationDto>?
)
