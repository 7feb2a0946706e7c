/*
 * Converts ChangePasswordUserDto to and from a structure of three required string elements:
 * current_password, new_password and new_password_confirmation, in constructor order. serialize
 * always writes all three by index. deserialize accepts them in whatever order the decoder
 * reports, keeping each in a local and setting its bit in bitMask0. It leaves the required-field
 * check to ChangePasswordUserDto's mask constructor, which throws a missing-field exception naming
 * this descriptor. The file-level suppression lets the code reach the library's internal
 * generated-serializer API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object ChangePasswordUserDtoSerializer : GeneratedSerializer<ChangePasswordUserDto> {
  /**
   * Element indices 0 to 2 must match the index order in serialize and deserialize and the mask 7
   * that ChangePasswordUserDto checks.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("profile.data.dto.request.ChangePasswordUserDto", this, 3).apply {
        addElement("current_password", false)
        addElement("new_password", false)
        addElement("new_password_confirmation", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer()
  )

  override fun serialize(encoder: Encoder, `value`: ChangePasswordUserDto) {
    val dto = value as ChangePasswordUserDto
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, dto.currentPassword)
    compositeOutput.encodeStringElement(descriptor, 1, dto.newPassword)
    compositeOutput.encodeStringElement(descriptor, 2, dto.newPasswordConfirmation)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ChangePasswordUserDto {
    var field0: String? = null
    var field1: String? = null
    var field2: String? = null
    // One bit per element that was read.
    var bitMask0: Int = 0
    val compositeDecoder = decoder.beginStructure(descriptor)
    var shouldDecode: Boolean = true

    decodeLoop@while (shouldDecode) {
      // Elements may arrive in any order; a repeated index overwrites the earlier value, and the
      // bit is already set.
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> shouldDecode = false
        0 -> {
          field0 = compositeDecoder.decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          field1 = compositeDecoder.decodeStringElement(descriptor, 1)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        2 -> {
          field2 = compositeDecoder.decodeStringElement(descriptor, 2)
          bitMask0 = bitMask0 or (1 shl 2)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Example: if new_password_confirmation is absent the mask is 3. Since 3 and 7 gives 3, not 7,
    // the constructor throws instead of building the DTO.
    return ChangePasswordUserDto(bitMask0, field0, field1, field2)
  }

}
