/*
 * Converts ImagesDto to and from kotlinx.serialization formats as seven optional elements, mapping
 * isUnique and isMain to the keys is_unique and is_main. Six elements are nullable scalars that
 * default to null. sizes is a nested object handled by SizesDtoSerializer, and its default is an
 * empty SizesDto() rather than null. deserialize records each key it meets as a bit in flags and
 * hands that mask to ImagesDto's secondary constructor, which restores the defaults for unset
 * bits.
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
object ImagesDtoSerializer : GeneratedSerializer<ImagesDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.ImagesDto", this, 7).apply {
        addElement("id", true)
        addElement("status", true)
        addElement("uuid", true)
        addElement("is_unique", true)
        addElement("sizes", true)
        addElement("is_main", true)
        addElement("order", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          Int.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          Boolean.serializer().nullable,
          SizesDtoSerializer.nullable,
          Int.serializer().nullable,
          Int.serializer().nullable)

  override fun serialize(encoder: Encoder, value: ImagesDto) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
        output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.status != null)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.status)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.uuid != null)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.uuid)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.isUnique != null)
        output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.isUnique)
    // sizes counts as default when it equals a newly built SizesDto(). Under a format that omits
    // defaults, an unchanged sizes is skipped, while a null sizes differs from that default and is
    // written as null.
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.sizes != SizesDto())
        output.encodeNullableSerializableElement(descriptor, 4, SizesDtoSerializer, value.sizes)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.isMain != null)
        output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.isMain)
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.order != null)
        output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.order)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ImagesDto {
    val input = decoder.beginStructure(descriptor)
    var flags = 0
    var imageId: Int? = null
    var status: String? = null
    var uuid: String? = null
    var isUnique: Boolean? = null
    // Starts as null, not SizesDto(). If no sizes key arrives, bit 0x10 stays clear and the
    // constructor substitutes SizesDto(). If the key arrives with an explicit null, bit 0x10 is
    // set and null is kept.
    var sizes: SizesDto? = null
    var isMain: Int? = null
    var order: Int? = null
    var keepReading = true
    while (keepReading) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        -1 -> keepReading = false
        0 -> {
          imageId = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), imageId)
          flags = flags or 0x1
        }
        1 -> {
          status = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), status)
          flags = flags or 0x2
        }
        2 -> {
          uuid = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), uuid)
          flags = flags or 0x4
        }
        3 -> {
          isUnique = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), isUnique)
          flags = flags or 0x8
        }
        4 -> {
          sizes = input.decodeNullableSerializableElement(descriptor, 4, SizesDtoSerializer, sizes)
          flags = flags or 0x10
        }
        5 -> {
          isMain = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), isMain)
          flags = flags or 0x20
        }
        6 -> {
          order = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), order)
          // Bit 0x40 is the seventh bit, so a fully populated input ends with flags equal to 0x7f.
          flags = flags or 0x40
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // Example: input with only id and sizes gives flags 0x11. status, uuid, isUnique, isMain and
    // order become null, while id and sizes keep their decoded values.
    return ImagesDto(flags, imageId, status, uuid, isUnique, sizes, isMain, order)
  }
}
