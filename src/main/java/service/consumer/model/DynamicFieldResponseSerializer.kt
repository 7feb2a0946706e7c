// The plugin's descriptor and primitive serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Reads and writes DynamicFieldResponse as a structure of six optional elements; the descriptor,
 * childSerializers, serialize and deserialize all rely on the same index order, so a new field
 * must be added at the same position in each.
 */
internal object DynamicFieldResponseSerializer : GeneratedSerializer<DynamicFieldResponse> {
  /**
   * The order of addElement calls fixes indices 0 to 5; marking every element optional means a
   * missing key is not an error, and label_l1 and value_l1 are the wire names for labelL1 and
   * valueL1.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("service.consumer.model.DynamicFieldResponse", this, 6)
          .also { descriptor ->
            descriptor.addElement("id", isOptional = true)
            descriptor.addElement("label", isOptional = true)
            descriptor.addElement("value", isOptional = true)
            descriptor.addElement("slug", isOptional = true)
            descriptor.addElement("label_l1", isOptional = true)
            descriptor.addElement("value_l1", isOptional = true)
          }

  /**
   * Element serializers in descriptor index order: an Int for id and Strings for the other five,
   * each wrapped to accept null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      IntSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable
  )

  override fun serialize(encoder: Encoder, `value`: DynamicFieldResponse) {
    val serialDesc = descriptor
    // Each beginStructure is closed by endStructure once all six elements have been considered.
    val output = encoder.beginStructure(serialDesc)
    val tmpId = `value`.id
    val tmpLabel = `value`.label
    val tmpValue = `value`.value
    val tmpSlug = `value`.slug
    val tmpLabelL1 = `value`.labelL1
    val tmpValueL1 = `value`.valueL1
    // A field is written only when it is non-null or the format asks for defaults; with
    // encodeDefaults off, id = null leaves out the id key while id = 5 writes it.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || tmpId != null) {
      output.encodeNullableSerializableElement(serialDesc, 0, IntSerializer, tmpId)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 1) || tmpLabel != null) {
      output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, tmpLabel)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 2) || tmpValue != null) {
      output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, tmpValue)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 3) || tmpSlug != null) {
      output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, tmpSlug)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 4) || tmpLabelL1 != null) {
      output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, tmpLabelL1)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 5) || tmpValueL1 != null) {
      output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, tmpValueL1)
    }
    output.endStructure(serialDesc)
  }

  override fun deserialize(decoder: Decoder): DynamicFieldResponse {
    val serialDesc = descriptor
    var tmpId: Int? = null
    var tmpLabel: String? = null
    var tmpValue: String? = null
    var tmpSlug: String? = null
    var tmpLabelL1: String? = null
    var tmpValueL1: String? = null
    // Bit i is set once element i has been read; the result here is built from the temporaries
    // alone.
    var bitMask0 = 0
    val input = decoder.beginStructure(serialDesc)
    var fieldIndex: Int
    READ_PROPERTIES@ while (true) {
      // Indices arrive in input order, not declaration order, until DECODE_DONE ends the loop.
      fieldIndex = input.decodeElementIndex(serialDesc)
      when (fieldIndex) {
        0 -> {
          // The earlier value is passed back in, so a repeated id key replaces it.
          tmpId = input.decodeNullableSerializableElement(serialDesc, 0, IntSerializer,
              tmpId).also{bitMask0 = bitMask0 or 0b1}
        }
        1 -> {
          tmpLabel = input.decodeNullableSerializableElement(serialDesc, 1,
              StringSerializer, tmpLabel).also{bitMask0 = bitMask0 or 0b10}
        }
        2 -> {
          tmpValue = input.decodeNullableSerializableElement(serialDesc, 2,
              StringSerializer, tmpValue).also{bitMask0 = bitMask0 or 0b100}
        }
        3 -> {
          tmpSlug = input.decodeNullableSerializableElement(serialDesc, 3,
              StringSerializer, tmpSlug).also{bitMask0 = bitMask0 or 0b1000}
        }
        4 -> {
          tmpLabelL1 = input.decodeNullableSerializableElement(serialDesc, 4,
              StringSerializer, tmpLabelL1).also{bitMask0 = bitMask0 or 0b10000}
        }
        5 -> {
          tmpValueL1 = input.decodeNullableSerializableElement(serialDesc, 5,
              StringSerializer, tmpValueL1).also{bitMask0 = bitMask0 or 0b100000}
        }
        // DECODE_DONE stops reading; any other index outside 0 to 5 falls to the else branch and
        // throws UnknownFieldException.
        CompositeDecoder.DECODE_DONE -> break@READ_PROPERTIES
        else -> throw UnknownFieldException(fieldIndex)
      }
    }
    // The structure is closed before the result is built, matching the beginStructure call above.
    input.endStructure(serialDesc)
    return DynamicFieldResponse(
      id = tmpId,
      label = tmpLabel,
      value = tmpValue,
      slug = tmpSlug,
      labelL1 = tmpLabelL1,
      valueL1 = tmpValueL1
    )
  }
}
