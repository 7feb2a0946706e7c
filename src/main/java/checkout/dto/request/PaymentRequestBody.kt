/*
 * Wraps one PaymentGateway so it encodes nested under the payment_gateway key.
 */
package checkout.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequestBody(
    @SerialName("payment_gateway") val paymentGateway: PaymentGateway
)
