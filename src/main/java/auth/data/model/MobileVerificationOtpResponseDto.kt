/*
 * Mobile OTP verification reply; message, user and success have no defaults, so each one is
 * required.
 */
package auth.data.model

import app.auth.model.MobileVerificationUser
import kotlinx.serialization.Serializable

@Serializable
data class MobileVerificationOtpResponseDto(
    val message: String,
    val user: MobileVerificationUser,
    val success: Boolean
)
