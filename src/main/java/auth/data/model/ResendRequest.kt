package auth.data.model

import kotlinx.serialization.Serializable

/**
 * Request body holding only the numeric userId that a resend targets.
 */
@Serializable
data class ResendRequest(
    val userId: Int
)
