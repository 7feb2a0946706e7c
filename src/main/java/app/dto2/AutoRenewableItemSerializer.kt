/*
 * Converts AutoRenewableItem to and from a structured format such as JSON by hand, through the
 * GeneratedSerializer contract. One class descriptor fixes the wire names and element indices.
 * childSerializers, serialize and deserialize all address elements by those same indices, so the
 * four must stay in step. Null values are left out on output unless the encoder asks for defaults,
 * and missing keys come back as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AutoRenewableItemSerializer : GeneratedSerializer<AutoRenewableItem> {
  // Every element is optional and nullable
  private val serialDesc: SerialDescriptor = buildClassSerialDescriptor("telvoza.data.dto.response.ApplyProductsResponse.AutoRenewableItem") {
    // Indices follow declaration order: id is 0 and renewing_on is 1; the wire name renewing_on
    // maps to the renewingOn property.
    element("id", Int.serializer().nullable.descriptor, isOptional = true)
    element("renewing_on", String.serializer().nullable.descriptor, isOptional = true)
  }

  override val descriptor: SerialDescriptor
    get() = serialDesc

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(
      Int.serializer().nullable,
      String.serializer().nullable
    )
  }

  override fun serialize(encoder: Encoder, value: AutoRenewableItem) {
    val desc = serialDesc
    val output = encoder.beginStructure(desc)
    // Example with Json's default settings: id 5 and renewingOn null gives {"id":5}; with
    // encodeDefaults on, renewing_on is written as null too.
    if (output.shouldEncodeElementDefault(desc, 0) || value.id != null) {
      output.encodeNullableSerializableElement(desc, 0, Int.serializer(), value.id)
    }
    if (output.shouldEncodeElementDefault(desc, 1) || value.renewingOn != null) {
      output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.renewingOn)
    }
    output.endStructure(desc)
  }

  override fun deserialize(decoder: Decoder): AutoRenewableItem {
    val desc = serialDesc
    val input = decoder.beginStructure(desc)
    var id: Int? = null
    var renewingOn: String? = null
    var shouldContinue = true
    while (shouldContinue) {
      // Keys may arrive in any order and -1 ends the loop; a repeated key is decoded again and the
      // later value wins.
      when (val index = input.decodeElementIndex(desc)) {
        -1 -> shouldContinue = false

        0 -> id = input.decodeNullableSerializableElement(desc, 0, Int.serializer(), id)

        1 -> renewingOn = input.decodeNullableSerializableElement(desc, 1, String.serializer(), renewingOn)

        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(desc)
    return AutoRenewableItem(id, renewingOn)
  }
}
