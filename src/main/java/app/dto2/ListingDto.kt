/*
 * Holds a listing's optional id and its platform listings, read from platform_listings.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListingDto(
    val id: Int? = null,

    @SerialName("platform_listings")
    val platformListingDtos: List<PlatformListingDto2>? = null
)
