/*
 * Maps TestCampaignRequest to and from a one-element structure whose only key, identifiers, is
 * optional. Serialize writes the nullable object only when the format asks for defaults or the
 * value is non-null, so a request with no identifiers encodes as an empty structure. Deserialize
 * accepts input with or without that key, because no element is required, and falls back to null
 * when the key is absent. The descriptor, both directions and childSerializers all use index 0 for
 * this single element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object TestCampaignRequestSerializer : GeneratedSerializer<TestCampaignRequest> {
  override val descriptor: SerialDescriptor by lazy {
    PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.network.TestCampaignRequest", this, 1).apply {
      addElement("identifiers", isOptional = true)
    }
  }

  override fun serialize(encoder: Encoder, value: TestCampaignRequest) {
    val item = value.identifiers
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // shouldEncodeElementDefault tells whether optional fields are written even when they hold
    // their default
    var eagerlySerializeTheNullValues = false
    // Example: with identifiers null and defaults not requested, nothing is written between
    // beginStructure and endStructure.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0)) {
      eagerlySerializeTheNullValues = true
    } else {
      if (item != null) {
        eagerlySerializeTheNullValues = true
      }
    }
    if (eagerlySerializeTheNullValues) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, JsonObjectSerializer, item)
    }

    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): TestCampaignRequest {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var decision = true
    var index = 0
    var localbw = 0
    var localbw0: JsonObject? = null
    while (decision) {
      // The loop runs until -1. Any index other than 0 raises UnknownFieldException.
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> decision = false

        0 -> {
          localbw0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, JsonObjectSerializer, localbw0)
          localbw = localbw or 1
        }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // A set bit 1 means the key was present, possibly as an explicit null. A clear bit gives the
    // default of null.
    return TestCampaignRequest(if (localbw and 1 == 0) null else localbw0)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Contains a single nullable entry for element 0.
    return arrayOf(JsonObjectSerializer.nullable)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return EMPTY_SERIALIZER_ARRAY
  }
}
