/*
 * Converts a Disposition to and from a structure of six optional elements: one nullable integer
 * and five nullable strings. The order in which the descriptor adds elements sets the index used
 * by childSerializers, serialize and deserialize: 0 is id, 1 name, 2 slug, 3 name_l1, 4
 * description and 5 description_l1. Serialization writes an element only when it is non-null or
 * the format asks for defaults. Deserialization fills local variables in whatever order keys
 * arrive, then builds the object.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [Disposition]; every element is optional and nullable.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object DispositionSerializer : GeneratedSerializer<Disposition> {
  /**
   * The true flag marks each element optional, so input missing any key still decodes and leaves
   * that property null. Reordering these addElement calls would shift every index used below.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.Disposition", this, 6).also { it.addElement("id", true); it.addElement("name", true); it.addElement("slug", true); it.addElement("name_l1", true); it.addElement("description", true); it.addElement("description_l1", true) }

  /**
   * Supplies one serializer per element, in descriptor order, which the generated descriptor uses
   * for its element descriptors. The nullable wrappers let each element carry null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

  public override fun serialize(encoder: Encoder, value: Disposition) {
    value.run {
      // Each element is written when the format requests default values or the property is
      // non-null. With defaults off, a Disposition with only id = 5 and name set encodes just the
      // id and name keys. endStructure closes the object after all six checks.
      encoder.beginStructure(descriptor).also { output -> if (output.shouldEncodeElementDefault(descriptor, 0) || id != null) output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), id); if (output.shouldEncodeElementDefault(descriptor, 1) || name != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), name); if (output.shouldEncodeElementDefault(descriptor, 2) || slug != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), slug); if (output.shouldEncodeElementDefault(descriptor, 3) || nameL1 != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), nameL1); if (output.shouldEncodeElementDefault(descriptor, 4) || description != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), description); if (output.shouldEncodeElementDefault(descriptor, 5) || descriptionL1 != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), descriptionL1); }.endStructure(descriptor)
    }
  }

  public override fun deserialize(decoder: Decoder): Disposition {
    var bitMask0: Int = 0
    var input: CompositeDecoder? = null
    var id: Int? = null
    var name: String? = null
    var slug: String? = null
    var nameL1: String? = null
    var description: String? = null
    var descriptionL1: String? = null
    var shouldDecode: Boolean = true
    run {
    decoder.beginStructure(descriptor).also { input = it }.run {
    // The loop asks for the next element index until the decoder returns -1
    // (CompositeDecoder.DECODE_DONE), so keys may come in any order. Any index outside -1 and 0..5
    // throws UnknownFieldException. input is non-null here because beginStructure assigned it just
    // above.
    while (shouldDecode) when (val index = input!!.decodeElementIndex(descriptor = descriptor)) {
    -1 -> shouldDecode = false.also { input }
    // Each branch stores the decoded value and sets that element's bit, from 1 for id up to 32 for
    // description_l1. Because the result is assigned back, a repeated key keeps its later value.
    0 -> { id = input!!.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id).also { bitMask0 = bitMask0 or 1 }; input }
    1 -> { name = input!!.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name).also { bitMask0 = bitMask0 or 2 }; input }
    2 -> { slug = input!!.decodeNullableSerializableElement(descriptor, 2, String.serializer(), slug).also { bitMask0 = bitMask0 or 4 }; input }
    3 -> { nameL1 = input!!.decodeNullableSerializableElement(descriptor, 3, String.serializer(), nameL1).also { bitMask0 = bitMask0 or 8 }; input }
    4 -> { description = input!!.decodeNullableSerializableElement(descriptor, 4, String.serializer(), description).also { bitMask0 = bitMask0 or 16 }; input }
    5 -> { descriptionL1 = input!!.decodeNullableSerializableElement(descriptor, 5, String.serializer(), descriptionL1).also { bitMask0 = bitMask0 or 32 }; input }
    else -> throw UnknownFieldException(index)
    }
    }
    // endStructure is called only after the object exists; an exception while decoding leaves the
    // structure unfinished.
    bitMask0 }
    // All six values are passed positionally in descriptor order, and any key that never arrived
    // is passed as null.
    return Disposition(id, name, slug, nameL1, description, descriptionL1).also { input!!.endStructure(descriptor) }
  }
}
