package listing.dto

import kotlinx.serialization.Serializable

/**
 * Both the list and its elements are nullable, so entries need null checks when iterating.
 */
@Serializable
data class Listing(
    val id: Int?,
    val platformListings: List<PlatformListings?>?
)
