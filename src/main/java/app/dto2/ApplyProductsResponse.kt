package app.dto2

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be missing.
 */
@Serializable
data class ApplyProductsResponse(
    val listingDto: ListingDto? = null,
    val success: Boolean? = null
) {
    companion object
}
