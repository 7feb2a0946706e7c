package zy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Nullable name fields default to null, but userProfileId defaults to "".
 */
@Serializable(with = UpdateUserDtoSerializer::class)
public data class UpdateUserDto(
  public val name: String,
  public val nameL1: String? = null,
  public val mobile: String? = null,
  public val userProfileId: String? = "",
  public val updateUserListingDetails: Boolean = false,
) {
  @OptIn(InternalSerializationApi::class)
  // Used by the serializer; seenMask has one bit per element that was read, unread ones take their defaults.
  public constructor(
    seenMask: Int,
    name: String?,
    nameL1: String?,
    mobile: String?,
    userProfileId: String?,
    updateUserListingDetails: Boolean,
  ) : this(
    kotlin.run {
      // Only the name is required.
      if (1 != (seenMask and 1)) {
        // Bit 0 is name; its absence throws even when every optional field was read.
        throwMissingFieldException(seenMask, 1, UpdateUserDtoSerializer.descriptor)
      }
      name as String
    },
    if ((seenMask and 2) == 0) null else nameL1,
    if ((seenMask and 4) == 0) null else mobile,
    if ((seenMask and 8) == 0) "" else userProfileId,
    if ((seenMask and 0x10) == 0) false else updateUserListingDetails,
  )

  public companion object
}
