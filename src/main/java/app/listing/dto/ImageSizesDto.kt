package app.listing.dto

import app.serialization3.g_2

/**
 * All sizes are optional; any missing variant stays null.
 */
@g_2
data class ImageSizesDto(
    val full: String? = null,
    val large: String? = null,
    val medium: String? = null,
    val thumbnail: String? = null,
    val small: String? = null
)
