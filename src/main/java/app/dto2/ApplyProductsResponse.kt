/*
 * Plugin-serialized response with an optional listing read from the key listing, plus a nullable
 * success flag.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApplyProductsResponse(
    @SerialName("listing") val listingDto: ListingDto? = null,
    val success: Boolean? = null
) {
    companion object
}
