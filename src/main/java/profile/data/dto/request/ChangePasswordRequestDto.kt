package profile.data.dto.request

import kotlinx.serialization.Serializable
import zy.ChangePasswordUserDto

/**
 * Body of the change-password call: the passwords, sent under "user".
 */
@Serializable
data class ChangePasswordRequestDto(val user: ChangePasswordUserDto)
