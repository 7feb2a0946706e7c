/*
 * Google sign-in request; idToken serializes under the JSON key id_token.
 */
package auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoogleLoginRequest(
    @SerialName("id_token") val idToken: String
)
