/*
 * Reads and writes ListingStatDto, one listing id followed by five counts, as an object in which
 * all six keys are required. deserialize collects elements by index and marks each key it sees as
 * a bit in totalMask. After the object closes, it throws a missing-field error unless all six bits
 * are set. serialize always writes all six keys, nulls included, so its output passes that
 * required-key check when read back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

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

@OptIn(InternalSerializationApi::class)
object ListingStatDtoSerializer : GeneratedSerializer<ListingStatDto> {
    /**
     * Every element is marked non-optional, so each key must be present. A key that is present may
     * still hold null, because the child serializers are nullable.
     */
    override val descriptor: SerialDescriptor = run {
            val serialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ListingStatDto", this, 6)
            serialDescriptor.addElement("listing_id", isOptional = false)
            serialDescriptor.addElement("sum_view_count", isOptional = false)
            serialDescriptor.addElement("sum_search_count", isOptional = false)
            serialDescriptor.addElement("sum_phone_view_count", isOptional = false)
            serialDescriptor.addElement("sum_whatsapp_view_count", isOptional = false)
            serialDescriptor.addElement("phone_whatsapp_view_count", isOptional = false)
            serialDescriptor
        }

    /**
     * The entries follow index order: index 0 is a nullable String listing id, and indices 1 to 5
     * are nullable Int counts.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ListingStatDto {
        val descriptor2 = descriptor
        val composite = decoder.beginStructure(descriptor2)
        var listingId: String? = null
        var sumViewCount: Int? = null
        var sumSearchCount: Int? = null
        var sumPhoneViewCount: Int? = null
        var sumWhatsappViewCount: Int? = null
        var phoneWhatsappViewCount: Int? = null
        var decodeSequentially = true
        // Each bit records which element index was read
        var totalMask = 0

        // The loop stops when the decoder returns -1. An index outside 0 to 5 throws
        // UnknownFieldException.
        while (decodeSequentially) {
            when (val decodeElementIndex = composite.decodeElementIndex(descriptor2)) {
                -1 -> decodeSequentially = false
                0 -> {
                    // A key present with a null value still sets its bit, so an explicit null
                    // counts as present for the required-key check.
                    listingId = composite.decodeNullableSerializableElement(descriptor2, 0, String.serializer(), listingId)
                    totalMask = totalMask or 1
                }
                1 -> {
                    sumViewCount = composite.decodeNullableSerializableElement(descriptor2, 1, Int.serializer(), sumViewCount)
                    totalMask = totalMask or 2
                }
                2 -> {
                    sumSearchCount = composite.decodeNullableSerializableElement(descriptor2, 2, Int.serializer(), sumSearchCount)
                    totalMask = totalMask or 4
                }
                3 -> {
                    sumPhoneViewCount = composite.decodeNullableSerializableElement(descriptor2, 3, Int.serializer(), sumPhoneViewCount)
                    totalMask = totalMask or 8
                }
                4 -> {
                    sumWhatsappViewCount = composite.decodeNullableSerializableElement(descriptor2, 4, Int.serializer(), sumWhatsappViewCount)
                    totalMask = totalMask or 16
                }
                5 -> {
                    phoneWhatsappViewCount = composite.decodeNullableSerializableElement(descriptor2, 5, Int.serializer(), phoneWhatsappViewCount)
                    totalMask = totalMask or 32
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        // The object must be closed before the mask check. A failed check then reports which keys
        // were missing.
        composite.endStructure(descriptor2)
        // The mask tells which of the six keys were actually read; all six are required.
        if (63 != (totalMask and 63)) throwMissingFieldException(totalMask, 63, descriptor2)
        // This is reached only when all six keys were read. For example, if only listing_id and
        // sum_view_count arrive, totalMask is 1 or 2 = 3, and 3 and 63 = 3 ≠ 63, so the check
        // above throws instead.
        return ListingStatDto(listingId, sumViewCount, sumSearchCount, sumPhoneViewCount, sumWhatsappViewCount, phoneWhatsappViewCount)
    }

    override fun serialize(encoder: Encoder, value: ListingStatDto) {
        val descriptor2 = descriptor
        val composite = encoder.beginStructure(descriptor2)
        // No shouldEncodeElementDefault check applies here, so every key is written even when its
        // value is null.
        composite.encodeNullableSerializableElement(descriptor2, 0, String.serializer(), value.listingId)
        composite.encodeNullableSerializableElement(descriptor2, 1, Int.serializer(), value.sumViewCount)
        composite.encodeNullableSerializableElement(descriptor2, 2, Int.serializer(), value.sumSearchCount)
        composite.encodeNullableSerializableElement(descriptor2, 3, Int.serializer(), value.sumPhoneViewCount)
        composite.encodeNullableSerializableElement(descriptor2, 4, Int.serializer(), value.sumWhatsappViewCount)
        composite.encodeNullableSerializableElement(descriptor2, 5, Int.serializer(), value.phoneWhatsappViewCount)
        composite.endStructure(descriptor2)
    }
}
