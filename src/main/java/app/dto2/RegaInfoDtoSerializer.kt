/*
 * Reads and writes RegaInfoDto as a structure with a single optional, nullable string element
 * named expiry_message at index 0, mapped to the expiryMessage property. Output skips it when null
 * unless the encoder asks for defaults, and input leaves it null when the key is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RegaInfoDtoSerializer : GeneratedSerializer<RegaInfoDto> {
  // The only element is optional and nullable
  private val serialDesc: SerialDescriptor = buildClassSerialDescriptor("telvoza.data.dto.response.RegaInfoDto") {
    element("expiry_message", String.serializer().nullable.descriptor, isOptional = true)
  }

  override val descriptor: SerialDescriptor
    get() = serialDesc

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(String.serializer().nullable)
  }

  override fun serialize(encoder: Encoder, value: RegaInfoDto) {
    val desc = serialDesc
    val output = encoder.beginStructure(desc)
    // Example with Json: a null expiryMessage gives {} by default, and {"expiry_message":null}
    // with encodeDefaults on.
    if (output.shouldEncodeElementDefault(desc, 0) || value.expiryMessage != null) {
      output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.expiryMessage)
    }
    output.endStructure(desc)
  }

  override fun deserialize(decoder: Decoder): RegaInfoDto {
    val desc = serialDesc
    val input = decoder.beginStructure(desc)
    var expiryMessage: String? = null
    var shouldContinue = true
    while (shouldContinue) {
      // The if-chain works like a when: -1 ends the loop, 0 decodes the message, and any other
      // index throws UnknownFieldException.
      val index = input.decodeElementIndex(desc)
      if (index != -1) {
        if (index != 0) {
          throw UnknownFieldException(index)
        } else {
          // A repeated expiry_message key is decoded again, and the later string replaces the
          // earlier one.
          expiryMessage = input.decodeNullableSerializableElement(desc, 0, String.serializer(), expiryMessage)
        }
      } else {
        shouldContinue = false
      }
    }
    input.endStructure(desc)
    // Example: {"expiry_message":"soon"} yields RegaInfoDto("soon").
    return RegaInfoDto(expiryMessage)
  }
}
