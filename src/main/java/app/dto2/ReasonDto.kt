/*
 * Reason entry with every field nullable and defaulting to null, serialized through
 * ReasonDtoSerializer.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = ReasonDtoSerializer::class)
data class ReasonDto(
    val id: Int? = null,
    val name: String? = null,
    val nameL1: String? = null,
    val slug: String? = null,
    val textRequired: Boolean? = null,
    val reasonType: String? = null
)
