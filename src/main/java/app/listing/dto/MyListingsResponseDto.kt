package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * Wrapper class for myListings API response.
 * Handles the structure: {listings: [{listing: {...}}, ...], pagination: {...}, success: bool}
 *
 * @property listings List of ListingResponseDto objects
 * @property pagination Pagination information
 * @property success Success flag
 */
@Serializable
public data class MyListingsResponseDto(
  val listings: List<ListingResponseDto>? = null,
  val pagination: Pagination? = null,
  val success: Boolean? = null,
)
