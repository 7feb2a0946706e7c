/*
 * Holds one optional listing and a success flag, each null when its key is missing from the input.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ListingResponse(
    @SerialName("listing")
    public val listingDto: ListingDto2? = null,
    @SerialName("success")
    public val success: Boolean? = null,
) {
    public companion object
}
