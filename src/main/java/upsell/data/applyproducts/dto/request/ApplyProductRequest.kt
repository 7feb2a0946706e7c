package upsell.data.applyproducts.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The upsell's apply-products body: the ids of the picks (the first commit's app/listing2
 * ProductRequestContinuation builds it from them), under the key the other apply-products bodies
 * of the tree send to the same endpoint.
 */
@Serializable
data class ApplyProductRequest(@SerialName("product_ids") val productIds: List<Int>)
