/*
 * Serializable cart body holding total credits, a listing id, optional expiry days and the
 * CartItem lines under cart_details_attributes.
 */
package checkout.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartRequest(
    @SerialName("total_credits") val totalCredits: Int,
    val source: String,
    @SerialName("listing_id") val listingId: String,
    @SerialName("listing_expiry_days") val listingExpiryDays: Int?,
    @SerialName("cart_details_attributes") val cartDetailsAttributes: List<CartItem>
) {
    /**
     * Sets source to "android"; a null listingExpiryDays passes through unchanged.
     */
    constructor(
        totalCredits: Int,
        listingId: String,
        listingExpiryDays: Int?,
        cartDetailsAttributes: ArrayList<CartItem>
    ) : this(totalCredits, "android", listingId, listingExpiryDays, cartDetailsAttributes)
}
