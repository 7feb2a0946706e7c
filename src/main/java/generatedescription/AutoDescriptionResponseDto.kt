/*
 * Holds an optional description and success flag, encoded by AutoDescriptionResponseDtoSerializer.
 */
package generatedescription

import kotlinx.serialization.Serializable

@Serializable(with = AutoDescriptionResponseDtoSerializer::class)
data class AutoDescriptionResponseDto(
    val description: String? = null,
    val success: Boolean? = null,
)
