/*
 * One platform's disposition, platform and status for a listing, all optional, encoded by
 * PlatformListingsSerializer.
 */
package listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = PlatformListingsSerializer::class)
data class PlatformListings(
    val disposition: Disposition?,
    val platform: Platform2?,
    val status: Status?
)
