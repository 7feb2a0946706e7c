package auth.data.model

import kotlinx.serialization.Serializable

/**
 * The token is required, with no default, so decoding fails if it is missing.
 */
@Serializable
data class GoogleLoginRequest(
    val idToken: String
)
