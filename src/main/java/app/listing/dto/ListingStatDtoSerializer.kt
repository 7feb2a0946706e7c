/*
 * Writes and reads ListingStatDto as a structure of seven elements, all marked required. Writing
 * emits every element in index order, nulls included, so the output always carries all seven keys.
 * Reading loops over whatever indices the decoder reports, stores each value in a local and sets
 * that index's bit in a mask. After the structure closes, the mask must have all seven bits set or
 * decoding fails.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ListingStatDtoSerializer : GeneratedSerializer<ListingStatDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ListingStatDto", this, 7).apply {
    // The element order here fixes the indices used by serialize and deserialize and the bit
    // positions in the mask: index n maps to bit 1 shl n.
    addElement("listing_id", false)
    addElement("sum_view_count", false)
    addElement("sum_search_count", false)
    addElement("sum_phone_view_count", false)
    addElement("sum_whatsapp_view_count", false)
    addElement("sum_whatsapp_lead_count", false)
    addElement("phone_whatsapp_view_count", false)
  }

  /**
   * Positions match the descriptor indices: the id is a nullable String and each counter a
   * nullable Int.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer().nullable,
    Int.serializer().nullable,
    Int.serializer().nullable,
    Int.serializer().nullable,
    Int.serializer().nullable,
    Int.serializer().nullable,
    Int.serializer().nullable
  )

  override fun serialize(encoder: Encoder, `value`: ListingStatDto) {
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    // Nulls are written rather than skipped because the elements are required, and a reader of
    // this same shape would reject a missing key.
    output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), `value`.listingId)
    output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), `value`.sumViewCount)
    output.encodeNullableSerializableElement(serialDesc, 2, Int.serializer(), `value`.sumSearchCount)
    output.encodeNullableSerializableElement(serialDesc, 3, Int.serializer(), `value`.sumPhoneViewCount)
    output.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), `value`.sumWhatsappViewCount)
    output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), `value`.sumWhatsappLeadCount)
    output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), `value`.phoneWhatsappViewCount)
    output.endStructure(serialDesc)
  }

  override fun deserialize(decoder: Decoder): ListingStatDto {
    var flag = true
    val serialDesc = descriptor
    var bitMask0 = 0
    val input = decoder.beginStructure(serialDesc)
    var local0: String? = null
    var local1: Int? = null
    var local2: Int? = null
    var local3: Int? = null
    var local4: Int? = null
    var local5: Int? = null
    var local6: Int? = null
    while (flag) {
      // An index of -1 means the decoder has no more elements. Any index other than 0 through 6
      // cannot belong to this descriptor and is rejected.
      val index = input.decodeElementIndex(serialDesc)
      when (index) {
        -1 -> {
          flag = false
        }
        0 -> {
          // The previous value is passed in, so if a key repeats, the decoder receives what was
          // read earlier.
          local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local0)
          // The bit records that the key was present, not that its value was non-null, so an
          // explicit null still counts as supplied.
          bitMask0 = bitMask0 or 1
        }
        1 -> {
          local1 = input.decodeNullableSerializableElement(serialDesc, 1, Int.serializer(), local1)
          bitMask0 = bitMask0 or 2
        }
        2 -> {
          local2 = input.decodeNullableSerializableElement(serialDesc, 2, Int.serializer(), local2)
          bitMask0 = bitMask0 or 4
        }
        3 -> {
          local3 = input.decodeNullableSerializableElement(serialDesc, 3, Int.serializer(), local3)
          bitMask0 = bitMask0 or 8
        }
        4 -> {
          local4 = input.decodeNullableSerializableElement(serialDesc, 4, Int.serializer(), local4)
          bitMask0 = bitMask0 or 16
        }
        5 -> {
          local5 = input.decodeNullableSerializableElement(serialDesc, 5, Int.serializer(), local5)
          bitMask0 = bitMask0 or 32
        }
        6 -> {
          local6 = input.decodeNullableSerializableElement(serialDesc, 6, Int.serializer(), local6)
          bitMask0 = bitMask0 or 64
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(serialDesc)
    // All seven fields are required
    if (127 != (bitMask0 and 127)) {
      // Example: if phone_whatsapp_view_count is absent, the mask is 63. Since 63 and 127 gives
      // 63, not 127, the exception reports bit 64 as missing.
      throwMissingFieldException(bitMask0, 127, serialDesc)
    }
    return ListingStatDto(
      listingId = local0,
      sumViewCount = local1,
      sumSearchCount = local2,
      sumPhoneViewCount = local3,
      sumWhatsappViewCount = local4,
      sumWhatsappLeadCount = local5,
      phoneWhatsappViewCount = local6
    )
  }
}
