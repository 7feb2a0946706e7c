/*
 * Maps InAppMetaResponse to and from a four-element structure keyed campaigns, sync_interval,
 * min_delay_btw_inapps and fc_settings. Besides the usual null check, serialize also compares
 * against the non-null defaults: campaigns is skipped when it equals an empty JsonArray, and
 * sync_interval is skipped when it is -1, unless the format asks for defaults. Decoding tracks
 * seen elements in a bitmask and requires only min_delay_btw_inapps. It rebuilds the same defaults
 * for anything absent, so an object written without defaults decodes back to an equal one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import app.inapp.frequencycapping.FrequencyCapSettings
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

internal object InAppMetaResponseSerializer : GeneratedSerializer<InAppMetaResponse> {
  override val descriptor: SerialDescriptor by lazy {
    PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.network.InAppMetaResponse", this, 4).apply {
      // Three of the four elements are optional, matching the three properties that have defaults.
      // The wire names differ from the property names, so the strings must stay as they are.
      addElement("campaigns", isOptional = true)
      addElement("sync_interval", isOptional = true)
      addElement("min_delay_btw_inapps", isOptional = false)
      addElement("fc_settings", isOptional = true)
    }
  }

  override fun serialize(encoder: Encoder, value: InAppMetaResponse) {
    val descriptor = descriptor
    val item = value.syncInterval
    val item0 = value.campaigns
    val compositeEncoder = encoder.beginStructure(descriptor)
    // shouldEncodeElementDefault tells whether optional fields are written even when they hold
    // their default
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0)) {
      compositeEncoder.encodeSerializableElement(descriptor, 0, JsonArraySerializer, item0)
    } else {
      // JsonArray equality compares contents, so any empty array counts as the default and is
      // omitted.
      if (item0 != JsonArray(arrayListOf())) {
        compositeEncoder.encodeSerializableElement(descriptor, 0, JsonArraySerializer, item0)
      }
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1)) {
      compositeEncoder.encodeLongElement(descriptor, 1, item)
    } else {
      // -1L is the declared default. For example, a syncInterval of 900 is written, while -1 is
      // not.
      if (item != -1L) {
        compositeEncoder.encodeLongElement(descriptor, 1, item)
      }
    }
    // globalDelay has no default, so it is always written.
    compositeEncoder.encodeLongElement(descriptor, 2, value.globalDelay)
    var eagerlySerializeTheNullValues = false
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3)) {
      eagerlySerializeTheNullValues = true
    } else {
      if (value.frequencyCappingSettings != null) {
        eagerlySerializeTheNullValues = true
      }
    }
    if (eagerlySerializeTheNullValues) {
      // Null is written here only when the format asks for defaults; otherwise the flag is set
      // only for a non-null value.
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, FrequencyCapSettings.serializer(), value.frequencyCappingSettings)
    }

    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): InAppMetaResponse {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var decision = true
    var index = 0
    var localbw = 0
    var localbw0: JsonArray? = null
    // The Long locals start at 0 but are used only when their bit is set. A missing sync_interval
    // becomes -1 in the constructor call, not 0.
    var localbw1 = 0L
    var localbw2 = 0L
    var localbw3: FrequencyCapSettings? = null
    while (decision) {
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> decision = false

        0 -> {
          localbw0 = compositeDecoder.decodeSerializableElement(descriptor, 0, JsonArraySerializer, localbw0)
          localbw = localbw or 1
        }

        1 -> {
          localbw1 = compositeDecoder.decodeLongElement(descriptor, 1)
          localbw = localbw or 2
        }

        2 -> {
          localbw2 = compositeDecoder.decodeLongElement(descriptor, 2)
          localbw = localbw or 4
        }

        3 -> {
          localbw3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, FrequencyCapSettings.serializer(), localbw3)
          localbw = localbw or 8
        }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Every field without a default must have been decoded
    if (4 != (localbw and 4)) {
      // 4 is the bit for min_delay_btw_inapps. For example, input with only campaigns and
      // fc_settings gives mask 1 or 8 = 9, and 9 and 4 = 0, so decoding fails.
      throwMissingFieldException(localbw, 4, descriptor)
    }
    // An absent campaigns element becomes a fresh empty JsonArray and an absent sync_interval
    // becomes -1, mirroring the property defaults. localbw0!! cannot fail because bit 1 is set
    // only after a non-null decode.
    return InAppMetaResponse(
      if (localbw and 1 == 0) JsonArray(arrayListOf()) else localbw0!!,
      if (localbw and 2 == 0) -1L else localbw1,
      localbw2,
      if (localbw and 8 == 0) null else localbw3
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Follows descriptor order, with the two Long elements sharing LongSerializer and only
    // fc_settings nullable.
    return arrayOf(JsonArraySerializer, LongSerializer, LongSerializer, FrequencyCapSettings.serializer().nullable)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return EMPTY_SERIALIZER_ARRAY
  }
}
