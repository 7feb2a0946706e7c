/*
 * Converts MyListingStatsResponseDto to and from a structured format with three elements, stats,
 * total_count and success. Each key must be present, even though each value may be null. serialize
 * always writes all three, nulls included; deserialize reads them in any order, records each one
 * it sees in a bitmask, and rejects input that lacks a key. The list serializer for stats comes
 * from slot 0 of the DTO companion's childSerializers, so that slot must hold a non-null Lazy of a
 * list serializer or the !! throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

object MyListingStatsResponseDtoSerializer : GeneratedSerializer<MyListingStatsResponseDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mylisting.data.dto.response.MyListingStatsResponseDto", this, 3).apply {
            // The false flag makes each key mandatory: a missing key is reported by
            // throwMissingFieldException, and serialize writes all three keys without a
            // shouldEncodeElementDefault check.
            addElement("stats", false)
            addElement("total_count", false)
            addElement("success", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            (MyListingStatsResponseDto.childSerializers[0]!!.value as KSerializer<List<ListingStatDto?>>).nullable,
            IntSerializer.nullable,
            BooleanSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: MyListingStatsResponseDto) {
        val descriptor = this.descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        encoder2.encodeNullableSerializableElement(descriptor, 0, MyListingStatsResponseDto.childSerializers[0]!!.value as KSerializer<List<ListingStatDto?>>, value.stats)
        encoder2.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.totalCount)
        encoder2.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer, value.success)
        encoder2.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MyListingStatsResponseDto {
        var stats: List<ListingStatDto?>? = null
        var totalCount: Int? = null
        var success: Boolean? = null
        // Bitmask of the keys read so far: bit 1 is stats, bit 2 is total_count and bit 4 is
        // success.
        var seen = 0
        val descriptor = this.descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        val decoded = true
        while (decoded) {
            val element = decoder2.decodeElementIndex(descriptor)
            if (element != -1) {
                if (element != 0) {
                    if (element != 1) {
                        if (element != 2) {
                            throw UnknownFieldException(element)
                        } else {
                            success = decoder2.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer, success)
                            seen = seen or 4
                            continue
                        }
                    } else {
                        totalCount = decoder2.decodeNullableSerializableElement(descriptor, 1, IntSerializer, totalCount)
                        seen = seen or 2
                        continue
                    }
                } else {
                    stats = decoder2.decodeNullableSerializableElement(descriptor, 0, MyListingStatsResponseDto.childSerializers[0]!!.value as KSerializer<List<ListingStatDto?>>, stats)
                    seen = seen or 1
                    continue
                }
            } else {
                break
            }
        }
        decoder2.endStructure(descriptor)
        // For example, input with stats and success but no total_count leaves seen at 1 or 4 = 5,
        // and 5 and 7 = 5, which differs from 7, so decoding throws. A key that is present with a
        // null value still sets its bit.
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
        return MyListingStatsResponseDto(stats, totalCount, success)
    }
}
