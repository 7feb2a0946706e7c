/*
 * Sign-up payload with optional mobile and email, and required pass and name.
 */
package app.auth.model

import kotlinx.serialization.Serializable

@Serializable(with = SignUpRequestSerializer::class)
data class SignUpRequest(
    val mobile: String? = null,
    val email: String? = null,
    val pass: String,
    val name: String
)
