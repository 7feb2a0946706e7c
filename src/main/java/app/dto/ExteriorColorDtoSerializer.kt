/*
 * Converts ExteriorColorDto to and from any kotlinx.serialization format using six optional,
 * nullable elements with the keys id, slug, label, value, label_l1 and value_l1. The descriptor
 * fixes each element's index, and serialize, deserialize and childSerializers all depend on that
 * same index order. serialize writes a property only when it is non-null or when the format asks
 * for defaults. deserialize reads keys in whatever order the decoder yields them and builds the
 * object with the plain constructor, so any key it never sees stays null.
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
object ExteriorColorDtoSerializer : GeneratedSerializer<ExteriorColorDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.ExteriorColorDto", this, 6).apply {
        addElement("id", true)
        addElement("slug", true)
        addElement("label", true)
        addElement("value", true)
        addElement("label_l1", true)
        addElement("value_l1", true)
      }

  /**
   * Entries line up with descriptor indices 0 to 5, and each one is nullable because every
   * property can hold null.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          Int.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable)

  override fun serialize(encoder: Encoder, value: ExteriorColorDto) {
    val output = encoder.beginStructure(descriptor)
    // With a format that skips defaults, a null id is left out entirely: for id = null the
    // condition is false and no "id" key is written, while id = 7 is written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
        output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.slug != null)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.slug)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.label != null)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.label)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.value != null)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.value)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.labelL1 != null)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.labelL1)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.valueL1 != null)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.valueL1)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ExteriorColorDto {
    val input = decoder.beginStructure(descriptor)
    var flags = 0
    var id: Int? = null
    var slug: String? = null
    var label: String? = null
    var value: String? = null
    var labelL1: String? = null
    var valueL1: String? = null
    var keepReading = true
    while (keepReading) {
      // -1 signals that the structure has no more elements; any other value is a descriptor index.
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        -1 -> keepReading = false
        0 -> {
          // The current id is passed back in as the previous value. If the key appears twice, the
          // variable ends up holding the later result.
          id = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
          flags = flags or 0x1
        }
        1 -> {
          slug = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), slug)
          flags = flags or 0x2
        }
        2 -> {
          label = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), label)
          flags = flags or 0x4
        }
        3 -> {
          value = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), value)
          flags = flags or 0x8
        }
        4 -> {
          labelL1 = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), labelL1)
          flags = flags or 0x10
        }
        5 -> {
          valueL1 = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), valueL1)
          flags = flags or 0x20
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Closes the structure opened by beginStructure. An index outside 0 to 5 has already ended the
    // loop with UnknownFieldException before this point.
    input.endStructure(descriptor)
    // Every field is optional with a null default, so an absent key and an explicit null both
    // give null.
    return ExteriorColorDto(id, slug, label, value, labelL1, valueL1)
  }
}
