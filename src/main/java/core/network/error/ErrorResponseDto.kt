/*
 * Error body shape: a success flag plus errors, accepted as a string, an array or null through
 * ErrorListSerializer.
 */
package core.network.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("core.network.ErrorResponseDto")
data class ErrorResponseDto(
    @Serializable(ErrorListSerializer::class)
    val errors: List<String>,
    val success: Boolean,
)
