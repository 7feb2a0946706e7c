package profile.data.dto.request

import kotlinx.serialization.Serializable
import zy.UpdateUserDto

/**
 * Body of the update-user call: the changed user fields, sent under "user".
 */
@Serializable
data class UpdateUserRequestDto(val user: UpdateUserDto)
