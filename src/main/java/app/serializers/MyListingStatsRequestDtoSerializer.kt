/*
 * Encodes MyListingStatsRequestDto as a structure of an int user_id and a string-list listing_ids,
 * and decodes it back. Both directions reach the list serializer through slot 1 of the DTO
 * companion's lazy table, while the int goes through primitive element calls. Decoding loops until
 * the decoder reports the end, sets one bit in seen per field read, and passes the mask to the
 * DTO's checking constructor, which throws if either field is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor

internal object MyListingStatsRequestDtoSerializer : GeneratedSerializer<MyListingStatsRequestDto> {
    /**
     * Both elements are required; their positions 0 and 1 are the indexes used by the mask and by
     * the companion table.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "mylisting.data.dto.request.MyListingStatsRequestDto",
        this,
        2
    ).also {
        it.addElement("user_id", false)
        it.addElement("listing_ids", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 1 is non-null in the companion table, so the !! holds; slot 0 is replaced by
        // IntSerializer.
        return arrayOf<KSerializer<*>>(IntSerializer, MyListingStatsRequestDto.childSerializers[1]!!.value)
    }

    public override fun serialize(encoder: Encoder, value: MyListingStatsRequestDto) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeIntElement(descriptor, 0, value.userId)
        // The list goes through the shared lazy serializer so encoding and decoding use the same
        // instance.
        compositeOutput.encodeSerializableElement(
            descriptor,
            1,
            MyListingStatsRequestDto.childSerializers[1]!!.value as KSerializer<List<String>>,
            value.listingIds
        )
        compositeOutput.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): MyListingStatsRequestDto {
        val compositeInput = decoder.beginStructure(descriptor)
        // Read once into a local so each list element in the loop indexes the same table.
        val childSerializers = MyListingStatsRequestDto.childSerializers
        var listingIds: List<String>? = null
        var decoding = true
        // Bit mask of the fields that were read
        var seen = 0
        // Starts at 0; a missing user_id leaves bit 0 clear and the constructor throws before this
        // value is used.
        var userId = 0

        while (decoding) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    userId = compositeInput.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The list read so far is passed as previousValue, so a repeated listing_ids
                    // key reaches the list serializer with the earlier values.
                    listingIds = compositeInput.decodeSerializableElement(
                        descriptor,
                        1,
                        childSerializers[1]!!.value as KSerializer<List<String>>,
                        listingIds
                    ) as List<String>?
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeInput.endStructure(descriptor)
        // For a body with only user_id, seen is 1 and listingIds null; the constructor throws on
        // the mask before the cast.
        return MyListingStatsRequestDto(seen, userId, listingIds)
    }
}
