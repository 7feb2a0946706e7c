/*
 * Sign-up reply: a message, the SignUpUser created, and a success flag.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("auth.data.model.SignUpResponseDto")
data class SignUpResponseDto(
    val message: String,
    val user: SignUpUser,
    val success: Boolean
)
