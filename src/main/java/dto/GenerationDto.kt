/*
 * Holds nullable end and start years, and decoding requires both keys.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = GenerationDtoSerializer::class)
data class GenerationDto(
    val endYear: Int?,
    val startYear: Int?,
) {
    companion object
}
