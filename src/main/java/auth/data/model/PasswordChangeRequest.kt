/*
 * Password change request carrying a token; passwordConfirmation serializes under the JSON key
 * password_confirmation.
 */
package auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordChangeRequest(
    val token: String,
    val password: String,
    @SerialName("password_confirmation") val passwordConfirmation: String
)
