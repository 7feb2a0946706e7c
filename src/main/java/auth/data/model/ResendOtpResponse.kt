/*
 * Reply to an OTP resend that may carry a User; every field defaults to null when absent.
 */
package auth.data.model

import kotlinx.serialization.Serializable
import app.auth.model.User

@Serializable
data class ResendOtpResponse(
    val message: String? = null,
    val user: User? = null,
    val success: Boolean? = null
)
