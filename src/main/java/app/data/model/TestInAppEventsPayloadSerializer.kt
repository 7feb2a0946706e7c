/*
 * Maps TestInAppEventsPayload to and from a six-element structure keyed campaignId, moe_cid_attr,
 * events, campaign_path_android, query_params and meta. Five elements are required and always
 * written. campaign_path_android is written only when the format asks for defaults or the value is
 * non-null. The meta element goes through TrackMeta, which handles AppState in serialize,
 * deserialize and childSerializers alike. Decoding sets one bit per seen element and fails unless
 * all five required bits are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object TestInAppEventsPayloadSerializer : GeneratedSerializer<TestInAppEventsPayload> {
  override val descriptor: SerialDescriptor by lazy {
    // The keys are wire names, not property names. campaignId keeps its own spelling, but
    // cidAttributes is written as moe_cid_attr and campaignPath as campaign_path_android.
    PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.network.TestInAppEventsPayload", this, 6).apply {
      addElement("campaignId", isOptional = false)
      addElement("moe_cid_attr", isOptional = false)
      addElement("events", isOptional = false)
      addElement("campaign_path_android", isOptional = true)
      addElement("query_params", isOptional = false)
      addElement("meta", isOptional = false)
    }
  }

  override fun serialize(encoder: Encoder, value: TestInAppEventsPayload) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // The campaign id goes through the primitive string encoder, not a serializer object.
    compositeEncoder.encodeStringElement(descriptor, 0, value.campaignId)
    compositeEncoder.encodeSerializableElement(descriptor, 1, JsonObjectSerializer, value.cidAttributes)
    compositeEncoder.encodeSerializableElement(descriptor, 2, JsonArraySerializer, value.events)
    // shouldEncodeElementDefault tells whether optional fields are written even when they hold
    // their default
    var eagerlySerializeTheNullValues = false
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3)) {
      eagerlySerializeTheNullValues = true
    } else {
      if (value.campaignPath != null) {
        eagerlySerializeTheNullValues = true
      }
    }
    if (eagerlySerializeTheNullValues) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, JsonObjectSerializer, value.campaignPath)
    }

    compositeEncoder.encodeSerializableElement(descriptor, 4, JsonObjectSerializer, value.queryParams)
    // TrackMeta encodes the AppState meta and is the same serializer that deserialize uses for
    // index 5.
    compositeEncoder.encodeSerializableElement(descriptor, 5, TrackMeta, value.meta)
    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): TestInAppEventsPayload {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var decision = true
    var index = 0
    // Bits 1, 2, 4, 8, 16 and 32 stand for elements 0 to 5.
    var localbw = 0
    var localbw0: String? = null
    var localbw1: JsonObject? = null
    var localbw2: JsonArray? = null
    var localbw3: JsonObject? = null
    var localbw4: JsonObject? = null
    var localbw5: AppState? = null
    while (decision) {
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> decision = false

        0 -> {
          // Strings are decoded directly, so no previous value is passed, unlike the object
          // elements.
          localbw0 = compositeDecoder.decodeStringElement(descriptor, 0)
          localbw = localbw or 1
        }

        1 -> {
          localbw1 = compositeDecoder.decodeSerializableElement(descriptor, 1, JsonObjectSerializer, localbw1)
          localbw = localbw or 2
        }

        2 -> {
          localbw2 = compositeDecoder.decodeSerializableElement(descriptor, 2, JsonArraySerializer, localbw2)
          localbw = localbw or 4
        }

        3 -> {
          localbw3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, JsonObjectSerializer, localbw3)
          localbw = localbw or 8
        }

        4 -> {
          localbw4 = compositeDecoder.decodeSerializableElement(descriptor, 4, JsonObjectSerializer, localbw4)
          localbw = localbw or 16
        }

        5 -> {
          localbw5 = compositeDecoder.decodeSerializableElement(descriptor, 5, TrackMeta, localbw5)
          localbw = localbw or 32
        }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Every field without a default must have been decoded
    if (55 != (localbw and 0x37)) {
      // 55 equals 0x37, which is 1+2+4+16+32: every element except campaign_path_android (bit 8).
      // For example, a missing meta with everything else present gives mask 31, and 31 and 55 =
      // 23, so decoding fails.
      throwMissingFieldException(localbw, 55, descriptor)
    }
    // The !! calls rely on the mask check above. campaignPath falls back to null when bit 8 is
    // clear.
    return TestInAppEventsPayload(
      localbw0!!,
      localbw1!!,
      localbw2!!,
      if (localbw and 8 == 0) null else localbw3,
      localbw4!!,
      localbw5!!
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Entries follow descriptor order, and only element 3 is wrapped as nullable.
    return arrayOf(StringSerializer, JsonObjectSerializer, JsonArraySerializer, JsonObjectSerializer.nullable, JsonObjectSerializer, TrackMeta)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return EMPTY_SERIALIZER_ARRAY
  }
}
