/*
 * Converts UpdateUserDto to and from a five-element structure where only name is required.
 * name_l1, mobile, user_profile_id and update_user_listing_details are optional. serialize leaves
 * out any optional element that equals its declared default unless the encoder asks for defaults.
 * deserialize reads elements in any order and records each in bitMask0. The DTO's mask constructor
 * then fills the declared default for every unread element and throws if name is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object UpdateUserDtoSerializer : GeneratedSerializer<UpdateUserDto> {
  /**
   * The true flag on elements 1 to 4 marks them optional, matching the defaults on UpdateUserDto.
   * Their index order must stay aligned with the bits 1, 2, 4, 8 and 0x10 tested in its mask
   * constructor.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("profile.data.dto.request.UpdateUserDto", this, 5).apply {
        addElement("name", false)
        addElement("name_l1", true)
        addElement("mobile", true)
        addElement("user_profile_id", true)
        addElement("update_user_listing_details", true)
      }

  /**
   * Three nullable string serializers because nameL1, mobile and userProfileId are String?; the
   * Boolean is not nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    Boolean.serializer()
  )

  override fun serialize(encoder: Encoder, `value`: UpdateUserDto) {
    val dto = value as UpdateUserDto
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, dto.name)
    // Optional elements holding their default value are written only when the encoder asks for them.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || dto.nameL1 != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1,
        String.serializer(), dto.nameL1)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || dto.mobile != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 2,
        String.serializer(), dto.mobile)
    // The test compares against userProfileId's declared default, not against null, so a null
    // userProfileId differs from the default and is written as null.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || dto.userProfileId != "")
        compositeOutput.encodeNullableSerializableElement(descriptor, 3,
        String.serializer(), dto.userProfileId)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || dto.updateUserListingDetails)
        compositeOutput.encodeBooleanElement(descriptor, 4, dto.updateUserListingDetails)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): UpdateUserDto {
    var field0: String? = null
    var field1: String? = null
    var field2: String? = null
    var field3: String? = null
    var field4: Boolean = false
    // One bit per element that was read.
    var bitMask0: Int = 0
    val compositeDecoder = decoder.beginStructure(descriptor)
    var shouldDecode: Boolean = true

    decodeLoop@while (shouldDecode) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> shouldDecode = false
        0 -> {
          field0 = compositeDecoder.decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          // The current field value is passed as the previous value for this element, which
          // matters only if the index repeats.
          field1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), field1) as String?
          bitMask0 = bitMask0 or (1 shl 1)
        }
        2 -> {
          field2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), field2) as String?
          bitMask0 = bitMask0 or (1 shl 2)
        }
        3 -> {
          field3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), field3) as String?
          bitMask0 = bitMask0 or (1 shl 3)
        }
        4 -> {
          field4 = compositeDecoder.decodeBooleanElement(descriptor, 4)
          bitMask0 = bitMask0 or (1 shl 4)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Example: input with only name and mobile gives mask 1 or 4 = 5. nameL1 then becomes null,
    // userProfileId takes its declared default and updateUserListingDetails is false. A mask whose
    // lowest bit is clear throws a missing-field exception.
    return UpdateUserDto(bitMask0, field0, field1, field2, field3, field4)
  }

}
