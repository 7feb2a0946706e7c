/*
 * Holds the update-user-info reply; message and errors default to null when missing.
 */
package profile.data.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserInfoResponseDto(
    val success: Boolean,
    val message: String? = null,
    val errors: List<String>? = null
)
