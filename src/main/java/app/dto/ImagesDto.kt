/*
 * Holds one image record with nullable fields, of which only sizes defaults to an empty
 * SizesDto(). The secondary constructor takes a bit mask from ImagesDtoSerializer, so only the
 * keys actually read override the defaults.
 */
package app.dto

import kotlinx.serialization.Serializable

/**
 * This annotation makes ImagesDto.serializer() and format lookups resolve to ImagesDtoSerializer.
 */
@Serializable(with = ImagesDtoSerializer::class)
public data class ImagesDto(
  public val id: Int? = null,
  public val status: String? = null,
  public val uuid: String? = null,
  public val isUnique: Boolean? = null,
  public val sizes: SizesDto? = SizesDto(),
  public val isMain: Int? = null,
  public val order: Int? = null,
) {
  // Builds an instance from decoded values; a field whose bit is not set in seen keeps its default.
  public constructor(
    seen: Int,
    id: Int?,
    status: String?,
    uuid: String?,
    isUnique: Boolean?,
    sizes: SizesDto?,
    isMain: Int?,
    order: Int?,
  ) : this(
    if ((seen and 0x1) == 0) null else id,
    if ((seen and 0x2) == 0) null else status,
    if ((seen and 0x4) == 0) null else uuid,
    if ((seen and 0x8) == 0) null else isUnique,
    if ((seen and 0x10) == 0) SizesDto() else sizes,
    if ((seen and 0x20) == 0) null else isMain,
    if ((seen and 0x40) == 0) null else order,
  )

  public companion object
}
