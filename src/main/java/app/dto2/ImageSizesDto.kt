/*
 * A serializable record of five optional image-size strings, from full to small, each null by
 * default.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable
data class ImageSizesDto(
    val full: String? = null,
    val large: String? = null,
    val medium: String? = null,
    val thumbnail: String? = null,
    val small: String? = null,
) {
  companion object
}
