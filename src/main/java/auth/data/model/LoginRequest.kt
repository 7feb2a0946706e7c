/*
 * Login request: the password is required, while mobile and email are optional and default to
 * null.
 */
package auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
  val mobile: String? = null,
  val email: String? = null,
  val pass: String
)
