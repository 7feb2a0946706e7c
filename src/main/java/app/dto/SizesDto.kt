/*
 * Five optional size strings, each defaulting to null, encoded and decoded through
 * SizesDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = SizesDtoSerializer::class)
data class SizesDto(
    val full: String? = null,
    val large: String? = null,
    val medium: String? = null,
    val thumbnail: String? = null,
    val small: String? = null,
) {
    companion object {}
}
