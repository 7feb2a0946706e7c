/*
 * Converts a VehicleModelDto to and from a six-element structure made of a nullable int id and
 * five nullable strings. serialize writes an element only when it is non-null or when the format
 * asks for defaults at that index. deserialize reads elements in input order and passes the
 * collected values to the VehicleModelDto constructor. An element missing from the input and one
 * given as an explicit null both end up as null. Descriptor order, childSerializers and the
 * indices in both methods must change together when a field is added or moved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object VehicleModelDtoSerializer : GeneratedSerializer<VehicleModelDto> {
  /**
   * label_l1 and value_l1 are the encoded keys for the labelL1 and valueL1 properties; all six
   * elements may be absent.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.VehicleModelDto", this, 6).also {
    it.addElement("id", isOptional = true)
    it.addElement("slug", isOptional = true)
    it.addElement("label", isOptional = true)
    it.addElement("value", isOptional = true)
    it.addElement("label_l1", isOptional = true)
    it.addElement("value_l1", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          IntSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
      )

  /**
   * Fields that are null are omitted unless output.shouldEncodeElementDefault(descriptor, 0) is true, so a decoder reading the
   * result sees them as absent and must treat absent the same as null.
   */
  override fun serialize(encoder: Encoder, value: VehicleModelDto) {
    val descriptor = descriptor
    encoder.beginStructure(descriptor).also { output ->
      if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
          output.encodeNullableSerializableElement(
              descriptor,
              0,
              IntSerializer,
              value.id,
          )
      if (output.shouldEncodeElementDefault(descriptor, 1) || value.slug != null)
          output.encodeNullableSerializableElement(
              descriptor,
              1,
              StringSerializer,
              value.slug,
          )
      if (output.shouldEncodeElementDefault(descriptor, 2) || value.label != null)
          output.encodeNullableSerializableElement(
              descriptor,
              2,
              StringSerializer,
              value.label,
          )
      if (output.shouldEncodeElementDefault(descriptor, 3) || value.value != null)
          output.encodeNullableSerializableElement(
              descriptor,
              3,
              StringSerializer,
              value.value,
          )
      if (output.shouldEncodeElementDefault(descriptor, 4) || value.labelL1 != null)
          output.encodeNullableSerializableElement(
              descriptor,
              4,
              StringSerializer,
              value.labelL1,
          )
      // valueL1 is the last element, at index 5; a format that writes defaults emits it even when
      // it is null.
      if (output.shouldEncodeElementDefault(descriptor, 5) || value.valueL1 != null)
          output.encodeNullableSerializableElement(
              descriptor,
              5,
              StringSerializer,
              value.valueL1,
          )
    }.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): VehicleModelDto {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)
    var isRunning = true
    var id: Int? = null
    var slug: String? = null
    var label: String? = null
    var value: String? = null
    var labelL1: String? = null
    var valueL1: String? = null
    // Bits: id 1, slug 2, label 4, value 8, labelL1 16, valueL1 32. Input with only id and
    // value_l1 ends at 33.
    var specified = 0
    while (isRunning) {
      // decodeElementIndex yields indices in input order, not descriptor order; -1 ends the loop,
      // and unlisted indices raise UnknownFieldException.
      when (val element = input.decodeElementIndex(descriptor)) {
        -1 -> isRunning = false
        0 -> {
          // IntSerializer is passed here instead of IntSerializer.nullable;
          // decodeNullableSerializableElement itself handles a null in the input.
          id =
              input.decodeNullableSerializableElement(
                  descriptor,
                  0,
                  IntSerializer,
                  id,
              )
          specified = specified or 1
        }
        1 -> {
          slug =
              input.decodeNullableSerializableElement(
                  descriptor,
                  1,
                  StringSerializer,
                  slug,
              )
          specified = specified or 2
        }
        2 -> {
          label =
              input.decodeNullableSerializableElement(
                  descriptor,
                  2,
                  StringSerializer,
                  label,
              )
          specified = specified or 4
        }
        3 -> {
          value =
              input.decodeNullableSerializableElement(
                  descriptor,
                  3,
                  StringSerializer,
                  value,
              )
          specified = specified or 8
        }
        4 -> {
          labelL1 =
              input.decodeNullableSerializableElement(
                  descriptor,
                  4,
                  StringSerializer,
                  labelL1,
              )
          specified = specified or 16
        }
        5 -> {
          valueL1 =
              input.decodeNullableSerializableElement(
                  descriptor,
                  5,
                  StringSerializer,
                  valueL1,
              )
          specified = specified or 32
        }
        else -> throw UnknownFieldException(element)
      }
    }
    // endStructure is called after -1 is seen and before the result is built, so the decoder is
    // finished with the structure first.
    input.endStructure(descriptor)
    // Every field defaults to null, so one whose bit is clear stays null.
    return VehicleModelDto(id, slug, label, value, labelL1, valueL1)
  }
}
