package profile.data.dto.request

import kotlinx.serialization.Serializable

/**
 * Body of the verify-email call: the address a verification is sent to.
 */
@Serializable
data class VerifyEmailRequestDto(val email: String)
