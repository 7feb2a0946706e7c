/*
 * Serializable cart line that CartRequest carries in its cart_details_attributes list.
 */
package checkout.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItem(
    @SerialName("item_id") val itemId: Int?,
    @SerialName("item_type") val itemType: String,
    val source: String,
    val quantity: Int
) {
    /**
     * Takes quantity first and fixes itemType to "Product" and source to "android".
     */
    constructor(quantity: Int, itemId: Int?) : this(itemId, "Product", "android", quantity)
}
