/*
 * Reply to validating an OTP for a password reset; message, token and success have no defaults, so
 * all three are required when decoding.
 */
package auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateOtpForPasswordResetResponse(
    val message: String,
    val token: String,
    val success: Boolean
)
