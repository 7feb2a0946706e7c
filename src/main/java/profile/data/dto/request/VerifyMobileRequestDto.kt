package profile.data.dto.request

import kotlinx.serialization.Serializable

/**
 * Body of the verify-mobile call: the number and the one-time code sent to it.
 */
@Serializable
data class VerifyMobileRequestDto(val mobile: String, val otp: String)
