/*
 * Converts SettingsEntry values to and from a three-element structure keyed query_params,
 * identifiers and frequency_data, following kotlinx.serialization's generated-serializer contract.
 * The lazily built descriptor fixes the indices 0 to 2, and serialize, deserialize and
 * childSerializers all depend on that same order: label is element 0, config is element 1 and
 * target is element 2. Encoding always writes both JSON objects. It writes the nullable
 * identifiers only when the format asks for defaults or the value is non-null. Decoding loops over
 * element indices until the decoder reports the end, records each seen field in a bitmask, and
 * passes that mask with the decoded values to the SettingsEntry constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serialization2.Identifiers
import app.serialization2.IdentifiersSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object FrequencyCappingUserActivityPayloadSerializer :
  GeneratedSerializer<SettingsEntry> {
  /**
   * Built on first access. The element count of 3 must equal the number of addElement calls below.
   */
  override val descriptor: SerialDescriptor by lazy {
    PluginGeneratedSerialDescriptor(
        "com.moengage.inapp.internal.model.network.FrequencyCappingUserActivityPayload",
        this,
        3
      )
      .apply {
        addElement("query_params", isOptional = false)
        // Only identifiers is optional, which matches the conditional write of element 1 in
        // serialize.
        addElement("identifiers", isOptional = true)
        addElement("frequency_data", isOptional = false)
      }
  }

  override fun serialize(encoder: Encoder, value: SettingsEntry) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(
      descriptor,
      0,
      JsonObjectSerializer,
      value.label
    )

    // shouldEncodeElementDefault tells whether optional fields are written even when they hold
    // their default
    var eagerlySerializeTheNullValues = false
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1)) {
      eagerlySerializeTheNullValues = true
    } else if (value.config != null) {
      eagerlySerializeTheNullValues = true
    }
    // Example: with defaults not requested and config null, the flag stays false, so the
    // identifiers key is left out of the output.
    if (eagerlySerializeTheNullValues) {
      compositeEncoder.encodeNullableSerializableElement(
        descriptor,
        1,
        IdentifiersSerializer,
        value.config
      )
    }

    compositeEncoder.encodeSerializableElement(
      descriptor,
      2,
      JsonObjectSerializer,
      value.target
    )
    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): SettingsEntry {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var decision = true
    var index = 0
    // Bits 1, 2 and 4 mark elements 0, 1 and 2 as seen. For example, input with only query_params
    // and frequency_data yields 1 or 4 = 5.
    var localbw = 0
    var localbw0: JsonObject? = null
    var localbw1: Identifiers? = null
    var localbw2: JsonObject? = null
    while (decision) {
      // -1 is the decoder's end-of-structure marker. Any index other than -1, 0, 1 or 2 raises
      // UnknownFieldException.
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          decision = false
        }

        0 -> {
          // A repeated key is decoded again, and its new result replaces the earlier one in the
          // local.
          localbw0 =
            compositeDecoder.decodeSerializableElement(
              descriptor,
              0,
              JsonObjectSerializer,
              localbw0
            )
          localbw = localbw or 1
        }

        1 -> {
          localbw1 =
            compositeDecoder.decodeNullableSerializableElement(
              descriptor,
              1,
              IdentifiersSerializer,
              localbw1
            )
          localbw = localbw or 2
        }

        2 -> {
          localbw2 =
            compositeDecoder.decodeSerializableElement(
              descriptor,
              2,
              JsonObjectSerializer,
              localbw2
            )
          localbw = localbw or 4
        }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Fields that were not seen are still null here; the mask in the first argument records which
    // ones were present.
    return SettingsEntry(localbw, localbw0, localbw1, localbw2)
  }

  /**
   * Lists the serializers in element-index order, with identifiers wrapped as nullable to match
   * its nullable encode and decode calls.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      JsonObjectSerializer,
      IdentifiersSerializer.nullable,
      JsonObjectSerializer
    )
  }

  /**
   * There are no type parameters, so this returns the shared empty array.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return EMPTY_SERIALIZER_ARRAY
  }
}
