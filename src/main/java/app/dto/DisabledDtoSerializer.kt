/*
 * Converts DisabledDto to and from any kotlinx.serialization format as a structure of three
 * optional, nullable strings. The descriptor fixes element order and key names, and serialize and
 * deserialize address elements by those same indexes 0 to 2, so all of them must change together.
 * On output a null field is left out unless the format asks for defaults to be written; on input a
 * missing key stays null. The file-level Suppress lets the object use the library's internal
 * serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DisabledDtoSerializer : GeneratedSerializer<DisabledDto> {
  /**
   * Element index is position: 0 slug, 1 label, 2 label_l1; true marks each one optional, and
   * label_l1 is the key that carries the labelL1 property.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.DisabledDto", DisabledDtoSerializer, 3).also {
        it.addElement("slug", true)
        it.addElement("label", true)
        it.addElement("label_l1", true)
      }

  /**
   * One nullable String serializer per element, in descriptor order.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable)

  override fun serialize(encoder: Encoder, `value`: DisabledDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // A null slug is skipped unless the encoder's shouldEncodeElementDefault says defaults must be
    // written; the next two elements follow the same rule.
    if(compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.slug != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.slug)
    }
    if(compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.label != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
    }
    if(compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.labelL1 != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.labelL1)
    }
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): DisabledDto {
    var isMutable0 = true
    val compositeInput = decoder.beginStructure(descriptor)
    var local0 : String? = null
    var local1 : String? = null
    var local2 : String? = null
    while (isMutable0) {
      // decodeElementIndex returns -1 once the structure ends, and elements may arrive in any
      // order; an index outside 0 to 2 throws UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        -1 -> {
          isMutable0 = false
        }
        0 -> {
          local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
        }
        1 -> {
          local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
        }
        2 -> {
          local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    return DisabledDto(local0, local1, local2)
  }
}
