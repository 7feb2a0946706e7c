/*
 * Five required, non-null size strings, encoded through MyListingImageSizeSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = MyListingImageSizeSerializer::class)
data class MyListingImageSize(
    val full: String,
    val large: String,
    val small: String,
    val medium: String,
    val thumbnail: String
)
