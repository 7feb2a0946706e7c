/*
 * Converts ListingStatsResponse with kotlinx.serialization's internal plugin classes and treats
 * all three elements, stats, total_count and success, as required. serialize writes every element,
 * null or not. deserialize records each key it meets in a bit mask and fails after the loop when
 * any key is absent. The stats list serializer comes from the lazy
 * ListingStatsResponse.childSerializers entry at index 0, which childSerializers, serialize and
 * deserialize share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ListingStatsResponseSerializer : GeneratedSerializer<ListingStatsResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "telvoza.data.dto.response.ListingStatsResponse",
        this,
        3
    ).apply {
        // Passing false marks each element required, and the mask check after decoding is what
        // enforces it.
        addElement("stats", false)
        addElement("total_count", false)
        addElement("success", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListingStatsResponse.childSerializers[0].value.nullable,
        IntSerializer.nullable,
        BooleanSerializer.nullable,
    )

    override fun serialize(encoder: Encoder, value: ListingStatsResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // No null test guards these writes, unlike the optional-field serializers, so a required
        // element is emitted even when its value is null.
        output.encodeNullableSerializableElement(
            descriptor,
            0,
            ListingStatsResponse.childSerializers[0].value,
            value.statsDto
        )
        output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.totalCount)
        output.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer, value.success)

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ListingStatsResponse {
        val descriptor = descriptor
        val fromDecoder = decoder.beginStructure(descriptor)
        val childSerializers = ListingStatsResponse.childSerializers
        var shouldDecode = true
        var encodeMask = 0

        var statsDto: List<ListingStatDto?>? = null
        var totalCount: Int? = null
        var success: Boolean? = null

        while (shouldDecode) {
            when (val index = fromDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    statsDto = fromDecoder.decodeNullableSerializableElement(descriptor, 0, childSerializers[0].value, statsDto)
                    // encodeMask bits 1, 2, 4 mark stats, total_count and success; all present
                    // gives 7, which is checked after the loop.
                    encodeMask = encodeMask or 1
                }

                1 -> {
                    totalCount = fromDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, totalCount)
                    encodeMask = encodeMask or 2
                }

                2 -> {
                    success = fromDecoder.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer, success)
                    encodeMask = encodeMask or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }

        fromDecoder.endStructure(descriptor)

        // Example: input with stats and success but no total_count leaves the mask at 1 or 4 = 5.
        // Since 5 and 7 = 5, which is not 7, decoding throws. An explicit null still sets its bit,
        // so three keys that all carry null pass.
        if ((encodeMask and 7) != 7) throwMissingFieldException(encodeMask, 7, descriptor)

        // Named arguments make the constructor's parameter order irrelevant here. Each field is
        // null when its key carried null.
        return ListingStatsResponse(
            success = success,
            totalCount = totalCount,
            statsDto = statsDto
        )
    }
}
