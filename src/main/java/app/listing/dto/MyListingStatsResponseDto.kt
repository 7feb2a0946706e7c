package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * Uses the plugin-generated serializer; all three properties are nullable without defaults, so
 * each key must be present in the input, though its value may be null.
 */
@Serializable
data class MyListingStatsResponseDto(
    val stats: List<ListingSummary>?,
    val totalCount: Int?,
    val success: Boolean?
)
