/*
 * Decodes a success flag and a reasons list whose elements use a contextual serializer registered
 * at runtime.
 */
package app.listing.dto

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("mylisting.data.dto.response.DeleteReasonsResponseDto")
data class DeleteReasonsResponseDto(
    val reasons: List<@Contextual Any?>? = null,
    val success: Boolean? = null
)
