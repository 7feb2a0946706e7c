package zy

import bw.b1

@xv.g_2
public data class ChangePasswordUserDto(
  public val currentPassword: String,
  public val newPassword: String,
  public val newPasswordConfirmation: String,
) {
  // Used by the serializer; seenMask has one bit per element that was read.
  public constructor(
    seenMask: Int,
    currentPassword: String?,
    newPassword: String?,
    newPasswordConfirmation: String?,
  ) : this(
    run {
      // All three elements are required.
      if (7 != (seenMask and 7)) {
        // Mask 7 is bits 0 to 2; for example a seenMask of 5 means new_password was absent and
        // this throws.
        b1.l(seenMask, 7, ChangePasswordUserDtoSerializer.e())
      }
      // Safe only after the mask check, since every required field was then read.
      currentPassword as String
    },
    newPassword as String,
    newPasswordConfirmation as String,
  )

  public companion object
}
