/*
 * Holds payment details read from snake_case JSON keys, such as payment_url into paymentUrl; every
 * field, including the numeric payment id, accepts null.
 */
package checkout.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    @SerialName("payment_url")
    val paymentUrl: String?,
    @SerialName("payment_id")
    val paymentId: Long?,
    @SerialName("reference_number")
    val referenceNumber: String?,
    @SerialName("expires_at")
    val expiresAt: String?
)
