/*
 * Writes and reads RegaInfo as two optional elements: rega_details, a map whose serializer comes
 * from RegaInfo.childSerializers[0], and expiry_message, a String. Writing skips an element that
 * is null unless the encoder asks for default values. Reading leaves any key that was not seen as
 * null. The map serializer is looked up and cast at each use, so serialize, deserialize and
 * childSerializers must all agree that this entry is a map serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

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

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object RegaInfoSerializer : GeneratedSerializer<RegaInfo> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.RegaInfo", this, 2).apply {
    addElement("rega_details", true)
    addElement("expiry_message", true)
  }

  /**
   * childSerializers wraps the map serializer as nullable. serialize and deserialize pass it
   * unwrapped, because the nullable element calls handle null themselves.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    (RegaInfo.childSerializers[0]!!.value as KSerializer<Map<*, *>>).nullable,
    String.serializer().nullable
  )

  override fun serialize(encoder: Encoder, `value`: RegaInfo) {
    var flag = false
    var flag2 = false
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    if (output.shouldEncodeElementDefault(serialDesc, 0) || `value`.regaDetails != null) {
      flag = true
    }
    if (flag) {
      output.encodeNullableSerializableElement(serialDesc, 0, RegaInfo.childSerializers[0]!!.value as KSerializer<Map<*, *>>, `value`.regaDetails)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 1) || `value`.expiryMessage != null) {
      flag2 = true
    }
    if (flag2) {
      output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), `value`.expiryMessage)
    }
    output.endStructure(serialDesc)
  }

  override fun deserialize(decoder: Decoder): RegaInfo {
    var flag = true
    val serialDesc = descriptor
    val input = decoder.beginStructure(serialDesc)
    var local0: Map<*, *>? = null
    var local1: String? = null
    while (flag) {
      val index = input.decodeElementIndex(serialDesc)
      when (index) {
        -1 -> {
          flag = false
        }
        0 -> {
          // If rega_details repeats, the earlier map is passed back as the previous value.
          local0 = input.decodeNullableSerializableElement(serialDesc, 0, RegaInfo.childSerializers[0]!!.value as KSerializer<Map<*, *>>, local0)
        }
        1 -> {
          local1 = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), local1)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(serialDesc)
    // Keys absent from the input leave both properties null.
    return RegaInfo(
      regaDetails = local0,
      expiryMessage = local1
    )
  }
}
