/*
 * Converts DynamicData to and from a structure with one optional element, dynamic_fields, whose
 * value is a map. Both directions fetch the map's serializer from DynamicData.childSerializers[0]
 * and cast it, so that entry must serialize a map. On write the field is left out when it is null,
 * unless the format asks for default values to be written. On read a missing key leaves it null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object DynamicDataSerializer : GeneratedSerializer<DynamicData> {
  /**
   * The serial name is fixed here, so it does not follow the Kotlin package. The true argument
   * marks the element as optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.DynamicData", this, 1).apply {
    addElement("dynamic_fields", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    (DynamicData.childSerializers[0]!!.value as KSerializer<Map<*, *>>).nullable
  )

  override fun serialize(encoder: Encoder, `value`: DynamicData) {
    var flag = false
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    if (output.shouldEncodeElementDefault(serialDesc, 0) || `value`.dynamicFields != null) {
      flag = true
    }
    if (flag) {
      output.encodeNullableSerializableElement(serialDesc, 0, DynamicData.childSerializers[0]!!.value as KSerializer<Map<*, *>>, `value`.dynamicFields)
    }
    output.endStructure(serialDesc)
  }

  override fun deserialize(decoder: Decoder): DynamicData {
    var flag = true
    val serialDesc = descriptor
    val input = decoder.beginStructure(serialDesc)
    var local0: Map<*, *>? = null
    while (flag) {
      val index = input.decodeElementIndex(serialDesc)
      when (index) {
        -1 -> {
          flag = false
        }
        0 -> {
          local0 = input.decodeNullableSerializableElement(serialDesc, 0, DynamicData.childSerializers[0]!!.value as KSerializer<Map<*, *>>, local0)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(serialDesc)
    // The decoded map is cast to string keys without a check, so key types are not verified at
    // this point.
    return DynamicData(
      dynamicFields = local0 as Map<String, Any?>?
    )
  }
}
