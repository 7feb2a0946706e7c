package auth.data.model

import kotlinx.serialization.Serializable

/**
 * The otp is a String, so any leading zeros are preserved.
 */
@Serializable
data class VerifyMobileRequest(
    val userId: Int,
    val otp: String
)
