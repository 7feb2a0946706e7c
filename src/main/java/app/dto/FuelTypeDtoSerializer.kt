/*
 * Converts FuelTypeDto to and from kotlinx.serialization formats under the serial name
 * core.model.FuelTypeDto, with the wire keys id, slug, label and label_l1. The descriptor, the
 * child serializers and the encode and decode branches all share element indices 0 to 3, so
 * reordering one means reordering all. Decoding gathers values into locals and builds the
 * immutable data class once, through its constructor, after the input structure is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object FuelTypeDtoSerializer : GeneratedSerializer<FuelTypeDto> {
  /**
   * All four elements are optional, so a payload may leave out any key, even every key, and still
   * decode.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.FuelTypeDto",
      this, 4).apply {
      addElement("id", true)
      addElement("slug", true)
      addElement("label", true)
      addElement("label_l1", true)
  }

  /**
   * Every child serializer is nullable, matching the four nullable properties in index order.
   */
  override public fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer.nullable,
      StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable)

  override public fun serialize(encoder: Encoder, `value`: FuelTypeDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // A null property is skipped unless the encoder wants defaults written; a non-null value is
    // always written under its index.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || `value`.id != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer, `value`.id)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || `value`.slug != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, `value`.slug)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || `value`.label != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, `value`.label)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || `value`.labelL1 != null) {
        compositeOutput.encodeNullableSerializableElement(descriptor, 3, StringSerializer, `value`.labelL1)
    }
    compositeOutput.endStructure(descriptor)
  }

  override public fun deserialize(decoder: Decoder): FuelTypeDto {
    var bitMask0: Int = 0
    val compositeInput = decoder.beginStructure(descriptor)

    var id: Int? = null;
    var slug: String? = null;
    var label: String? = null;
    var labelL1: String? = null;
    var end = false;

    while (!end) {
        // Each case maps a wire position back to its local; -1 ends the loop, and any other
        // unmatched index throws UnknownFieldException.
        when(val index = compositeInput.decodeElementIndex(descriptor)) {
          -1  -> end = true
          0  -> {
            id = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, id) as Int?
            bitMask0 = bitMask0.or(0x1);
          }
          1  -> {
            slug = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, slug) as String?
            bitMask0 = bitMask0.or(0x2);
          }
          2  -> {
            label = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, label) as String?
            bitMask0 = bitMask0.or(0x4);
          }
          3  -> {
            labelL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, labelL1) as String?
            bitMask0 = bitMask0.or(0x8);
          }
          else  -> throw UnknownFieldException(index)
        }
    }
    compositeInput.endStructure(descriptor)
    // Absent keys leave their locals null, which equals each constructor default, so {"slug":"x"}
    // yields FuelTypeDto(slug = "x") with id, label and labelL1 null.
    return FuelTypeDto(
    id = id,
    slug = slug,
    label = label,
    labelL1 = labelL1)
  }
}
