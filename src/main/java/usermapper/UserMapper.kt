package usermapper

import profile.data.dto.response.UpdateUserInfoResponseDto

/**
 * The outcome of a profile update (name, phone, email or password): whether it succeeded, the
 * server's message and its error texts.
 */
data class UpdateUserResponse(
    val success: Boolean,
    val message: String,
    val errors: List<String>,
)

/** A missing message or error list becomes empty. */
fun UpdateUserInfoResponseDto.toUpdateUserResponse(): UpdateUserResponse =
    UpdateUserResponse(success, message.orEmpty(), errors.orEmpty())
