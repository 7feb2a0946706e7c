/*
 * Writes and reads Platform as a structure of three optional elements: an Int id and a String
 * title and slug. Writing checks each element separately and skips it when it is null, unless the
 * encoder reports that default values should be written. Reading accepts the keys in any order and
 * any subset of them. Every key not seen stays null in the returned Platform.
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object PlatformSerializer : GeneratedSerializer<Platform> {
  /**
   * The true argument marks each element optional, which is why deserialize needs no presence mask
   * or missing-field check.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.Platform", this, 3).apply {
    addElement("id", true)
    addElement("title", true)
    addElement("slug", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable
  )

  override fun serialize(encoder: Encoder, `value`: Platform) {
    var flag = false
    var flag2 = false
    var flag3 = false
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    // When shouldEncodeElementDefault is false, a null id is not written. For example, id = null,
    // title = "Home" and slug = null writes only the title key.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || `value`.id != null) {
      flag = true
    }
    if (flag) {
      output.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), `value`.id)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 1) || `value`.title != null) {
      flag2 = true
    }
    if (flag2) {
      output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), `value`.title)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 2) || `value`.slug != null) {
      flag3 = true
    }
    if (flag3) {
      output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), `value`.slug)
    }
    output.endStructure(serialDesc)
  }

  override fun deserialize(decoder: Decoder): Platform {
    var flag = true
    val serialDesc = descriptor
    val input = decoder.beginStructure(serialDesc)
    var local0: Int? = null
    var local1: String? = null
    var local2: String? = null
    while (flag) {
      // Indices come from the descriptor order: 0 is id, 1 is title and 2 is slug. An index of -1
      // ends the loop, and any other value throws UnknownFieldException.
      val index = input.decodeElementIndex(serialDesc)
      when (index) {
        -1 -> {
          flag = false
        }
        0 -> {
          local0 = input.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), local0)
        }
        1 -> {
          local1 = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), local1)
        }
        2 -> {
          local2 = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), local2)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(serialDesc)
    // Values missing from the input arrive as null, the starting value of each local.
    return Platform(
      id = local0,
      title = local1,
      slug = local2
    )
  }
}
