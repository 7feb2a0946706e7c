/*
 * Result of posting an ad: the resulting listing and a success flag, both nullable.
 */
package listing.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostAdResponseDto(
    val listing: Listing?,
    val success: Boolean?
)
