package upsell.data.applyproducts.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the apply-products call: the ids of the products to apply to a listing.
 */
@Serializable
data class ApplyProductRequest(
    @SerialName("product_ids")
    val products: List<String>
)
