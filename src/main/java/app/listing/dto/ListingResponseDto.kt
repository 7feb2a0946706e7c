package app.listing.dto

import kotlinx.serialization.Serializable

/** One entry of the my-listings response: {"listing": {...}, "success": bool}. */
@Serializable(with = ListingResponseDtoSerializer::class)
data class ListingResponseDto(
    val listing: ListingDetailDto? = null,
    val success: Boolean? = null,
)
