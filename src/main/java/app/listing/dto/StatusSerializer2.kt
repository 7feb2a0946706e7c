@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import codec.builtins.ConfigSerializers
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KSerializer for StatusDto with four optional nullable fields. Indexes 0 to 3 must stay aligned
 * across the descriptor, childSerializers, serialize and deserialize.
 */
public object StatusSerializer2 : GeneratedSerializer<StatusDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("mylisting.data.dto.response.Status", StatusSerializer2, 4).
      apply {
    // The true flag makes each element optional, so a missing key decodes to null.
    addElement("id", true)
    addElement("name", true)
    addElement("slug", true)
    addElement("name_l1", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(toNullableSerializer(IntSerializer),
        toNullableSerializer(ConfigSerializers), toNullableSerializer(ConfigSerializers),
        toNullableSerializer(ConfigSerializers))
  }

  /**
   * A null field is skipped unless the encoder requests defaults, which keeps absent values out of
   * the output.
   */
  override fun serialize(encoder: Encoder, `value`: StatusDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // Each field is written when it is non-null or when the encoder asks for defaults
    if (compositeOutput.shouldEncodeElement(descriptor) || value.id != null)
        compositeOutput.encodeSerializableElement(descriptor, 0, IntSerializer, value.id)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.name != null)
        compositeOutput.encodeSerializableElement(descriptor, 1, ConfigSerializers, value.name)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.slug != null)
        compositeOutput.encodeSerializableElement(descriptor, 2, ConfigSerializers, value.slug)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.nameL1 != null)
        compositeOutput.encodeSerializableElement(descriptor, 3, ConfigSerializers, value.nameL1)
    compositeOutput.endStructure(descriptor)
  }

  /**
   * Each decoded index sets bit 1 shl index, so the mask runs from 1 to 8. Any unexpected index
   * raises UnknownFieldException.
   */
  override fun deserialize(decoder: Decoder): StatusDto {
    val compositeInput = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var local0: Int? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var shouldDecode = true
    while(shouldDecode) {
      val index = compositeInput.decodeElementIndex(descriptor)
      when(index) {
        -1 -> shouldDecode = false
        0 -> {
            local0 = compositeInput.decodeSerializableElement(descriptor, 0, IntSerializer,
            local0)
            bitMask0 = bitMask0 or 1
        }
        1 -> {
            local1 = compositeInput.decodeSerializableElement(descriptor, 1, ConfigSerializers,
            local1)
            bitMask0 = bitMask0 or 2
        }
        2 -> {
            local2 = compositeInput.decodeSerializableElement(descriptor, 2, ConfigSerializers,
            local2)
            bitMask0 = bitMask0 or 4
        }
        3 -> {
            local3 = compositeInput.decodeSerializableElement(descriptor, 3, ConfigSerializers,
            local3)
            bitMask0 = bitMask0 or 8
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // The constructor receives the mask first, so it can tell fields that were present from those
    // left at their defaults.
    compositeInput.endStructure(descriptor)
    // The bit mask marks which fields were present in the input
    return StatusDto(
      bitMask0,
      local0,
      local1,
      local2,
      local3,
    )
  }
}
