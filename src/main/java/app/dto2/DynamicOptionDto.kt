/*
 * Holds a dynamic option with six nullable fields defaulting to null; DynamicOptionDtoSerializer
 * handles its encoding.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = DynamicOptionDtoSerializer::class)
data class DynamicOptionDto(
    val id: Long? = null,
    val slug: String? = null,
    val label: String? = null,
    val value: String? = null,
    val labelL1: String? = null,
    val valueL1: String? = null,
)
