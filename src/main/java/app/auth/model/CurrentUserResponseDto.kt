/*
 * Serializable response holding a UserDto and a Boolean success flag.
 */
package app.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class CurrentUserResponseDto(
    val user: UserDto,
    val success: Boolean
)
