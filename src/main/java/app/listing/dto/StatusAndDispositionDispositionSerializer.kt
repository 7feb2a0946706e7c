/*
 * Converts a Disposition to and from a structure of six optional elements: id as a nullable Int
 * and five nullable strings. The descriptor places name_l1 at index 2 and slug at index 3, and
 * serialize and deserialize address both by those indices. A null value is omitted on output
 * unless the format encodes defaults, and an absent key leaves its value null on input.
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

internal object StatusAndDispositionDispositionSerializer : GeneratedSerializer<Disposition> {
  /**
   * The count 6 matches the six addElement calls. Here name_l1 comes before slug, so index 2 means
   * nameL1 and index 3 means slug throughout this serializer.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.StatusAndDisposition.Disposition", StatusAndDispositionDispositionSerializer, 6).apply {
      addElement("id", true)
      addElement("name", true)
      addElement("name_l1", true)
      addElement("slug", true)
      addElement("description", true)
      addElement("description_l1", true)
    }

  /**
   * Lists serializers in descriptor order. Slots 2 and 3 are both nullable strings, so swapping
   * them would not change this array, but it would change how keys map to values.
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
    // With defaults off, only non-null values are written. For example, id = 12 with every string
    // null writes just the id key.
    if(output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.id)
    if(output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
    // Writes nameL1 at index 2, which matches its position in the descriptor.
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.nameL1 != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.nameL1)
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.slug != null) output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.slug)
    if(output.shouldEncodeElementDefault(descriptor, 4) || value.description != null) output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.description)
    if(output.shouldEncodeElementDefault(descriptor, 5) || value.descriptionL1 != null) output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.descriptionL1)
    // Closes the structure once all six checks are done.
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): Disposition {
    // bit n of flags marks element n as read
    var flags = 0
    var id: Int? = null
    var name: String? = null
    var nameL1: String? = null
    var slug: String? = null
    var description: String? = null
    var descriptionL1: String? = null

    val input = decoder.beginStructure(descriptor)

    // Reads indices in input order until decodeElementIndex returns -1.
    loop@while(true) {
      val it = input.decodeElementIndex(descriptor)
      // An index outside 0 to 5 throws UnknownFieldException.
      when(it) {
        -1 -> break@loop
        0 -> {
          // Reassignment means a repeated key keeps the later value.
          id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
          flags = flags or (1 shl 0)
        }
        1 -> {
          name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
          flags = flags or (1 shl 1)
        }
        2 -> {
          nameL1 = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, nameL1)
          flags = flags or (1 shl 2)
        }
        3 -> {
          slug = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, slug)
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
    // Keys absent from the input leave their locals null.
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
