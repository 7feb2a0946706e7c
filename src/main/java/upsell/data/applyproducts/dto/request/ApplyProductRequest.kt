package upsell.data.applyproducts.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The upsell's apply-products body: the ids of the picks (the first commit's app/listing2
 * ProductRequestContinuation builds it from them), under the key and in the form the other
 * apply-products bodies of the tree send to the same endpoint: each id as text, as
 * dto.request.ApplyProductsRequest and app.serializers.ApplyProductsRequestDto carry them (their
 * callers send productId.toString()), and as app.dto2.DeferredProvider's id 19, this body's child
 * serializer, reads them.
 */
@Serializable
data class ApplyProductRequest(@SerialName("product_ids") val productIds: List<String>)
