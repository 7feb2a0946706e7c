/*
 * Converts Pagination to and from a structure of five integer page fields: current_page,
 * next_page, prev_page, total_pages and total_count, at indices 0 to 4. The descriptor's element
 * order is the index contract shared by childSerializers, serialize and deserialize. Encoding
 * writes a field only when it is non-null or the format asks for defaults. Decoding accepts the
 * keys in any order, records each one in a bit mask and passes all five values to the constructor.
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
 * Serializer for [Pagination]; every element is an optional, nullable integer.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PaginationSerializer : GeneratedSerializer<Pagination> {
  /**
   * The keys are snake_case while the properties are camelCase, so current_page in the input fills
   * currentPage. Reordering these addElement calls would move every index used below.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.Pagination", this, 5).also { it.addElement("current_page", true); it.addElement("next_page", true); it.addElement("prev_page", true); it.addElement("total_pages", true); it.addElement("total_count", true) }

  /**
   * The generated descriptor takes its element descriptors from this array, so it lists five
   * nullable Int serializers in the same order as the elements.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable)

  public override fun serialize(encoder: Encoder, value: Pagination) {
    value.run {
      // A null field is left out unless the format asks for defaults. For example, currentPage = 3
      // and totalPages = 3 with the rest null encode as just current_page and total_pages.
      encoder.beginStructure(descriptor).also { output -> if (output.shouldEncodeElementDefault(descriptor, 0) || currentPage != null) output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), currentPage); if (output.shouldEncodeElementDefault(descriptor, 1) || nextPage != null) output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), nextPage); if (output.shouldEncodeElementDefault(descriptor, 2) || prevPage != null) output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), prevPage); if (output.shouldEncodeElementDefault(descriptor, 3) || totalPages != null) output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), totalPages); if (output.shouldEncodeElementDefault(descriptor, 4) || totalCount != null) output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), totalCount); }.endStructure(descriptor)
    }
  }

  public override fun deserialize(decoder: Decoder): Pagination {
    var bitMask0: Int = 0
    var input: CompositeDecoder? = null
    var currentPage: Int? = null
    var nextPage: Int? = null
    var prevPage: Int? = null
    var totalPages: Int? = null
    var totalCount: Int? = null
    var shouldDecode: Boolean = true
    run {
    decoder.beginStructure(descriptor).also { input = it }.run {
    // Decoding ends when the decoder returns -1 (DECODE_DONE), and any index beyond 0..4 throws
    // UnknownFieldException. A repeated key overwrites its earlier value.
    while (shouldDecode) when (val index = input!!.decodeElementIndex(descriptor = descriptor)) {
    -1 -> shouldDecode = false.also { input }
    // Bits 1, 2, 4, 8 and 16 mark indices 0 to 4. Input holding only current_page and total_count
    // gives 1 or 16 = 17.
    0 -> { currentPage = input!!.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), currentPage).also { bitMask0 = bitMask0 or 1 }; input }
    1 -> { nextPage = input!!.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), nextPage).also { bitMask0 = bitMask0 or 2 }; input }
    2 -> { prevPage = input!!.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), prevPage).also { bitMask0 = bitMask0 or 4 }; input }
    3 -> { totalPages = input!!.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), totalPages).also { bitMask0 = bitMask0 or 8 }; input }
    // Int.serializer() reads a 32-bit value, so a total above 2147483647 cannot be represented in
    // this field.
    4 -> { totalCount = input!!.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), totalCount).also { bitMask0 = bitMask0 or 16 }; input }
    else -> throw UnknownFieldException(index)
    }
    }
    // Absent fields keep the null they started with, and endStructure runs once the object is
    // built.
    bitMask0 }
    // The five values reach the constructor in descriptor order, and any key that never appeared
    // is passed as null.
    return Pagination(currentPage, nextPage, prevPage, totalPages, totalCount).also { input!!.endStructure(descriptor) }
  }
}
