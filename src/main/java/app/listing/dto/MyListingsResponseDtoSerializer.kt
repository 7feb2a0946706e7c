/*
 * Decodes a page of listings with pagination and a success flag; each listing uses a contextual
 * serializer supplied at runtime.
 */
package app.listing.dto

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("mylisting.data.dto.response.MyListingsResponseDto")
data class MyListingsResponseDto(
    val listings: List<@Contextual Any?>? = null,
    val pagination: Pagination? = null,
    val success: Boolean? = null
)
