/*
 * Converts VehicleMakeDto to and from kotlinx.serialization formats using six optional, nullable
 * elements with the keys id, slug, label, value, label_l1 and value_l1. The descriptor's index
 * order is shared by childSerializers, serialize, deserialize and the bit positions in flags.
 * deserialize gathers the values and marks each key it reads. It then passes flags to
 * VehicleMakeDto's mask constructor, which sets to null every field whose bit is clear.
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
object VehicleMakeDtoSerializer : GeneratedSerializer<VehicleMakeDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.VehicleMakeDto", this, 6).apply {
        addElement("id", true)
        addElement("slug", true)
        addElement("label", true)
        addElement("value", true)
        addElement("label_l1", true)
        addElement("value_l1", true)
      }

  /**
   * Array positions must follow descriptor indices 0 to 5.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          Int.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable)

  override fun serialize(encoder: Encoder, value: VehicleMakeDto) {
    val output = encoder.beginStructure(descriptor)
    // Non-null properties are always written. A null property is written only when
    // shouldEncodeElementDefault reports that the format wants defaults.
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

  override fun deserialize(decoder: Decoder): VehicleMakeDto {
    val input = decoder.beginStructure(descriptor)
    var flags = 0
    var vehicleMakeId: Int? = null
    var slug: String? = null
    var label: String? = null
    var value: String? = null
    var labelL1: String? = null
    var valueL1: String? = null
    var keepReading = true
    while (keepReading) {
      // Keys may arrive in any order. Each branch sets its own bit, so the arrival order does not
      // affect the result.
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        -1 -> keepReading = false
        0 -> {
          // Bit 0x1 is set even when the decoded value is null. An explicit null and a missing key
          // therefore both end as null, but they differ in flags.
          vehicleMakeId = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), vehicleMakeId)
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
    // Closes the structure opened at the top. An unrecognised index has already aborted decoding
    // with UnknownFieldException before this point.
    input.endStructure(descriptor)
    // Example: input with only slug and label_l1 yields flags 0x12. Those two values are kept, and
    // id, label, value and value_l1 stay null.
    return VehicleMakeDto(flags, vehicleMakeId, slug, label, value, labelL1, valueL1)
  }
}
