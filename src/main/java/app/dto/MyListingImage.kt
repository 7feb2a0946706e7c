/*
 * Holds one listing image whose five fields are all required. The mask constructor used by
 * MyListingImageSerializer rejects any input that lacks one of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MyListingImageSerializer::class)
public data class MyListingImage(
  public val id: Int,
  public val uuid: String,
  public val order: Int,
  public val main: Int,
  public val size: MyListingImageSize,
) {
  // Builds an instance from decoded values; every field is required.
  @OptIn(InternalSerializationApi::class)
  public constructor(
    seen: Int,
    id: Int,
    uuid: String?,
    order: Int,
    main: Int,
    size: MyListingImageSize?,
  ) : this(
    kotlin.run {
      // 31 is 0x1f, the five low bits. For example, seen = 0x1b lacks bit 0x4, so the order
      // element is reported missing here, before uuid!! or size!! are evaluated.
      if (31 != (seen and 0x1f)) {
        throwMissingFieldException(seen, 31, MyListingImageSerializer.descriptor)
      }
      id
    },
    uuid!!,
    order,
    main,
    size!!,
  )

  public companion object
}
