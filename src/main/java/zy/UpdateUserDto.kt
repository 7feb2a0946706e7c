package zy

import bw.b1

/**
 * Nullable name fields default to null, but userProfileId defaults to "".
 */
@xv.g_2
public data class UpdateUserDto(
  public val name: String,
  public val nameL1: String? = null,
  public val mobile: String? = null,
  public val userProfileId: String? = "",
  public val updateUserListingDetails: Boolean = false,
) {
  // Used by the serializer; seenMask has one bit per element that was read, unread ones take their defaults.
  public constructor(
    seenMask: Int,
    name: String?,
    nameL1: String?,
    mobile: String?,
    userProfileId: String?,
    updateUserListingDetails: Boolean,
  ) : this(
    run {
      // Only the name is required.
      if (1 != (seenMask and 1)) {
        // Bit 0 is name; its absence throws even when every optional field was read.
        b1.l(seenMask, 1, UpdateUserDtoSerializer.e())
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
