/*
 * Current-user response; user and success have no defaults, so decoding fails if either key is
 * absent.
 */
package profile.data.dto.response

import kotlinx.serialization.Serializable
import profile.dto.UserDto

@Serializable
data class CurrentUserResponseDto(
    val user: UserDto,
    val success: Boolean
)
