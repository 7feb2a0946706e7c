/*
 * Holds a response made of an optional list of reasons and an optional "_success" flag.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteReasonsResponseDto(
    val reasons: List<ReasonDto>? = null,
    @SerialName("_success")
    val success: Boolean? = null,
)
