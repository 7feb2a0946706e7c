/*
 * Login reply; data has no default, so decoding fails when it is absent.
 */
package auth.data.model

import app.auth.model.LoginDataDto
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponseDto(
    val data: LoginDataDto,
    val success: Boolean
)
