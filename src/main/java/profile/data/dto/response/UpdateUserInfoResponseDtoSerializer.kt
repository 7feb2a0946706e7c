/*
 * Result of updating user info: success is required, while message and errors fall back to null
 * when missing.
 */
package profile.data.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserInfoResponseDto(
	val success: Boolean,
	val message: String? = null,
	val errors: List<String>? = null
)
