package zy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ChangePasswordUserDtoSerializer::class)
public data class ChangePasswordUserDto(
  public val currentPassword: String,
  public val newPassword: String,
  public val newPasswordConfirmation: String,
) {
  @OptIn(InternalSerializationApi::class)
  // Used by the serializer; seenMask has one bit per element that was read.
  public constructor(
    seenMask: Int,
    currentPassword: String?,
    newPassword: String?,
    newPasswordConfirmation: String?,
  ) : this(
    kotlin.run {
      // All three elements are required.
      if (7 != (seenMask and 7)) {
        // Mask 7 is bits 0 to 2; for example a seenMask of 5 means new_password was absent and
        // this throws.
        throwMissingFieldException(seenMask, 7, ChangePasswordUserDtoSerializer.descriptor)
      }
      // Safe only after the mask check, since every required field was then read.
      currentPassword as String
    },
    newPassword as String,
    newPasswordConfirmation as String,
  )

  public companion object
}
