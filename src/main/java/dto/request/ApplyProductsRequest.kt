/*
 * Serializable payload listing product ids, encoded under the key product_ids.
 */
package dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("telvoza.data.dto.request.ApplyProductsRequest")
data class ApplyProductsRequest(
    @SerialName("product_ids")
    val productIds: List<String>,
)
