/*
 * Reply to resending an email confirmation; both fields are nullable and default to null.
 */
package auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ResendEmailConfirmationResponse(
    val message: String? = null,
    val success: Boolean? = null
)
