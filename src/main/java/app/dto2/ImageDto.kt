/*
 * Image record whose fields are all nullable and default to null; ImageDtoSerializer handles its
 * conversion, including the nested ImageSizesDto.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = ImageDtoSerializer::class)
data class ImageDto(
    val id: Long? = null,
    val status: String? = null,
    val uuid: String? = null,
    val isUnique: Boolean? = null,
    val imageSizesDto: ImageSizesDto? = null,
    val isMain: Int? = null,
    val order: Int? = null
)
