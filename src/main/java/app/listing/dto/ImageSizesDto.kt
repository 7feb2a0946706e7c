/*
 * Holds five optional size variants of an image as nullable strings defaulting to null, encoded
 * through ImageSizesDtoSerializer.
 */
package app.listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = ImageSizesDtoSerializer::class)
data class ImageSizesDto(
    val full: String? = null,
    val large: String? = null,
    val medium: String? = null,
    val thumbnail: String? = null,
    val small: String? = null
)
