/*
 * Password-recovery start request; mobile and email are both optional and default to null.
 */
package auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordInitialRequest(
    val mobile: String? = null,
    val email:  String? = null,
)
