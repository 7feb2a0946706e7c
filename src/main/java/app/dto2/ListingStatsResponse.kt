package app.dto2

import kotlinx.serialization.Serializable

/**
 * No defaults here, unlike the sibling DTOs, so each key must be present, though its value may be
 * null.
 */
@Serializable
data class ListingStatsResponse(
    val statsDto: List<ProductsDto>?,
    val totalCount: Int?,
    val success: Boolean?
) {
    companion object
}
