/*
 * Login payload: a user and an access token, serialized under the key access_token.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("auth.data.model.LoginDataDto")
data class LoginDataDto(
    val user: UserDto,
    @SerialName("access_token")
    val accessToken: String
)
