/*
 * Holds image fields, each nullable and defaulting to null, so any subset may be passed.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ImageDtoSerializer, not the generated serializer, handles this class's JSON.
 */
@Serializable(with = ImageDtoSerializer::class)
data class ImageDto(
    val id: Int? = null,
    val status: String? = null,
    val uuid: String? = null,
    @SerialName("is_unique") val isUnique: Boolean? = null,
    val sizes: ImageSizesDto? = null,
    val main: Int? = null,
    val order: Int? = null,
)
