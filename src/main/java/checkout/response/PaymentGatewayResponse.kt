package checkout.response

import kotlinx.serialization.Serializable

/**
 * Wraps a payment reply: success must decode as a non-null Boolean, while response may be null.
 */
@Serializable
data class PaymentGatewayResponse(
    val response: PaymentResponse?,
    val success: Boolean
)
