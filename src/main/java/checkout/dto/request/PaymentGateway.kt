/*
 * Serializable payment method name and numeric cart id, encoded as payment_method and cart_id.
 */
package checkout.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentGateway(
    @SerialName("payment_method") val paymentMethod: String,
    @SerialName("cart_id") val cartId: Int
)
