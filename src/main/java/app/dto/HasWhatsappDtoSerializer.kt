/*
 * Encodes and decodes HasWhatsappDto as a structure with one optional, nullable string element
 * named slug. serialize writes slug only when it is non-null or the format requests defaults.
 * deserialize reads keys until the decoder signals the end, so slug stays null if it never
 * appears. The descriptor, childSerializers and both methods share index 0 for slug.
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
object HasWhatsappDtoSerializer : GeneratedSerializer<HasWhatsappDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.HasWhatsappDto", HasWhatsappDtoSerializer, 1).also {
        it.addElement("slug", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer().nullable)

  override fun serialize(encoder: Encoder, `value`: HasWhatsappDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // With defaults off, a null slug produces an empty structure, for example {} in JSON.
    if(compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.slug != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.slug)
    }
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): HasWhatsappDto {
    var isMutable0 = true
    val compositeInput = decoder.beginStructure(descriptor)
    var local0 : String? = null
    while (isMutable0) {
      // The loop ends on -1; a repeated slug key replaces the earlier value, and any other index
      // throws UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        -1 -> {
          isMutable0 = false
        }
        0 -> {
          local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure runs before the object is built so the decoder finishes the structure first.
    compositeInput.endStructure(descriptor)
    return HasWhatsappDto(local0)
  }
}
