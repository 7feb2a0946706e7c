/*
 * Maps InAppMetaPayload to and from a four-element structure keyed query_params, test_data,
 * user_session_attributes and identifiers, in that index order. The lazy descriptor defines the
 * indices that serialize, deserialize and childSerializers share, so reordering one means
 * reordering all three. Required elements 0 and 2 are always written. Nullable elements 1 and 3
 * are written only when the format asks for defaults or the value is non-null. Decoding records
 * each seen element in a bitmask, rejects input that lacks either required element, and
 * substitutes null for absent optional ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import app.model3.InSessionAttributes
import app.model3.InSessionAttributesSerializer
import app.serialization2.Identifiers
import app.serialization2.IdentifiersSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

internal object InAppMetaPayloadSerializer : GeneratedSerializer<InAppMetaPayload> {
  override val descriptor: SerialDescriptor by lazy {
    // The element count of 4 must equal the number of addElement calls. The optional flags mark
    // the two properties that default to null.
    PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.network.InAppMetaPayload", this, 4).apply {
      addElement("query_params", isOptional = false)
      addElement("test_data", isOptional = true)
      addElement("user_session_attributes", isOptional = false)
      addElement("identifiers", isOptional = true)
    }
  }

  override fun serialize(encoder: Encoder, value: InAppMetaPayload) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, JsonObjectSerializer, value.queryParams)
    // shouldEncodeElementDefault tells whether optional fields are written even when they hold
    // their default
    var eagerlySerializeTheNullValues = false
    // Example: testData null with defaults not requested leaves the flag false, so no test_data
    // key is emitted.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1)) {
      eagerlySerializeTheNullValues = true
    } else {
      if (value.testData != null) {
        eagerlySerializeTheNullValues = true
      }
    }
    if (eagerlySerializeTheNullValues) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, JsonObjectSerializer, value.testData)
    }

    compositeEncoder.encodeSerializableElement(descriptor, 2, InSessionAttributesSerializer, value.userSessionAttributes)
    // Identifiers uses the same rule with its own flag, so the test_data decision does not carry
    // over to element 3.
    var eagerlySerializeTheNullValues0 = false
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3)) {
      eagerlySerializeTheNullValues0 = true
    } else {
      if (value.identifiers != null) {
        eagerlySerializeTheNullValues0 = true
      }
    }
    if (eagerlySerializeTheNullValues0) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, IdentifiersSerializer, value.identifiers)
    }

    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): InAppMetaPayload {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var decision = true
    var index = 0
    // Bits 1, 2, 4 and 8 stand for elements 0 to 3 in descriptor order.
    var localbw = 0
    var localbw0: JsonObject? = null
    var localbw1: JsonObject? = null
    var localbw2: InSessionAttributes? = null
    var localbw3: Identifiers? = null
    while (decision) {
      index = compositeDecoder.decodeElementIndex(descriptor)
      // Indices arrive in input order, not descriptor order. The loop ends only at -1, and any
      // index above 3 raises UnknownFieldException.
      when (index) {
        -1 -> decision = false

        0 -> {
          localbw0 = compositeDecoder.decodeSerializableElement(descriptor, 0, JsonObjectSerializer, localbw0)
          localbw = localbw or 1
        }

        1 -> {
          localbw1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, JsonObjectSerializer, localbw1)
          localbw = localbw or 2
        }

        2 -> {
          localbw2 = compositeDecoder.decodeSerializableElement(descriptor, 2, InSessionAttributesSerializer, localbw2)
          localbw = localbw or 4
        }

        3 -> {
          localbw3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, IdentifiersSerializer, localbw3)
          localbw = localbw or 8
        }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Every field without a default must have been decoded
    if (5 != (localbw and 5)) {
      // Mask 5 covers bits 1 and 4, which are query_params and user_session_attributes. For
      // example, a seen mask of 1 or 8 = 9 gives 9 and 5 = 1, which is not 5, so decoding fails
      // here.
      throwMissingFieldException(localbw, 5, descriptor)
    }
    // The two !! cannot fail after the mask check above. Optional fields whose bit is clear take
    // their declared default of null.
    return InAppMetaPayload(
      localbw0!!,
      if (localbw and 2 == 0) null else localbw1,
      localbw2!!,
      if (localbw and 8 == 0) null else localbw3
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // The order must match the descriptor; only the two optional elements use nullable wrappers.
    return arrayOf(JsonObjectSerializer, JsonObjectSerializer.nullable, InSessionAttributesSerializer, IdentifiersSerializer.nullable)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return EMPTY_SERIALIZER_ARRAY
  }
}
