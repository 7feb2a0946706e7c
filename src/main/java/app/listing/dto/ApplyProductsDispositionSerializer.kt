/*
 * Converts a Disposition to and from a structure of six optional elements: id as a nullable Int,
 * and name, slug, name_l1, description and description_l1 as nullable Strings. The descriptor
 * fixes each element's key and index. Both serialize and deserialize address elements by those
 * indices, so indices 0 to 5 in each method must line up with the addElement calls. When writing,
 * a null element is left out unless the format asks for defaults. When reading, a key that is
 * absent leaves its value null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.listing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object ApplyProductsDispositionSerializer : GeneratedSerializer<Disposition> {
  /**
   * The count 6 must equal the number of addElement calls below. The true flag marks each element
   * optional, so input may omit any key without an error.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ApplyProductsResponseDto.Disposition", ApplyProductsDispositionSerializer, 6).apply {
      addElement("id", true)
      addElement("name", true)
      addElement("slug", true)
      addElement("name_l1", true)
      addElement("description", true)
      addElement("description_l1", true)
    }

  /**
   * Returns the element serializers in descriptor order, id first and the five strings after it.
   * Each is wrapped with nullable because every one of the six elements is written and read as a
   * possibly null value.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
      )

  public override fun serialize(encoder: Encoder, `value`: Disposition) {
    val output = encoder.beginStructure(descriptor)
    // An element is written when the format asks for default values or the value is non-null. With
    // defaults off, id = null writes no id key, while id = 4 writes it at index 0.
    if(output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.id)
    if(output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.slug != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.slug)
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.nameL1 != null) output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.nameL1)
    if(output.shouldEncodeElementDefault(descriptor, 4) || value.description != null) output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.description)
    if(output.shouldEncodeElementDefault(descriptor, 5) || value.descriptionL1 != null) output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.descriptionL1)
    // endStructure must come after the last element so the format can close the object it opened
    // in beginStructure.
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): Disposition {
    // bit n of flags marks element n as read
    var flags = 0
    var id: Int? = null
    var name: String? = null
    var slug: String? = null
    var nameL1: String? = null
    var description: String? = null
    var descriptionL1: String? = null

    // Elements may arrive in any order. The loop asks for the next index and dispatches on it
    // until the decoder reports -1 for the end of the structure.
    val input = decoder.beginStructure(descriptor)

    loop@while(true) {
      val it = input.decodeElementIndex(descriptor)
      // An index outside 0 to 5 cannot be mapped to a value and ends decoding with
      // UnknownFieldException. How unknown input keys are handled before they reach this point
      // depends on the format.
      when(it) {
        -1 -> break@loop
        0 -> {
          // Each read reassigns the local, so a key seen twice leaves the later value.
          id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
          flags = flags or (1 shl 0)
        }
        1 -> {
          name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
          flags = flags or (1 shl 1)
        }
        2 -> {
          slug = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, slug)
          flags = flags or (1 shl 2)
        }
        3 -> {
          nameL1 = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, nameL1)
          flags = flags or (1 shl 3)
        }
        4 -> {
          description = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, description)
          flags = flags or (1 shl 4)
        }
        5 -> {
          descriptionL1 = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, descriptionL1)
          flags = flags or (1 shl 5)
        }
        else -> throw UnknownFieldException(it)
      }
    }
    // Keys never seen stay null, so an empty object yields a Disposition with all six values null.
    input.endStructure(descriptor)
    // The locals are passed by position in the order id, name, slug, nameL1, description,
    // descriptionL1.
    return Disposition(
          id,
          name,
          slug,
          nameL1,
          description,
          descriptionL1
        )
  }
}
