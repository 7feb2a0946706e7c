/*
 * Turns UsedCarPriceStatsResponse to and from a structure whose "response" element holds the
 * entries list and whose "success" element holds the flag. Both elements are optional, so decoding
 * never throws for a missing key: an absent list becomes empty and an absent flag stays null.
 * Encoding omits an empty list and a null flag unless the encoder asks for defaults. The list
 * serializer is read from the lazy slot 0 of UsedCarPriceStatsResponse.childSerializers on every
 * use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object UsedCarPriceStatsResponseSerializer : GeneratedSerializer<UsedCarPriceStatsResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.UsedCarPriceStatsResponse", this, 2).apply {
            // The serial name "response" differs from the property name entries, so input keys
            // must use "response".
            addElement("response", isOptional = true)
            addElement("success", isOptional = true)
        }

    /**
     * Slot 0 is the non-nullable list serializer, matching the non-nullable entries property.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            UsedCarPriceStatsResponse.childSerializers[0]!!.value,
            Boolean.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): UsedCarPriceStatsResponse {
        var bitMask0 = 0
        val localDesc = descriptor
        var local0: List<UsedCarPriceStatEntryDto>? = null
        var local1: Boolean? = null
        val inputClassDesc = decoder.beginStructure(localDesc)
        loop@ while (true) {
            when (val index = inputClassDesc.decodeElementIndex(localDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Decoded as a non-nullable element, unlike success, which is decoded as
                    // nullable.
                    local0 = inputClassDesc.decodeSerializableElement(localDesc, 0,
                        UsedCarPriceStatsResponse.childSerializers[0]!!.value, local0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = inputClassDesc.decodeNullableSerializableElement(localDesc, 1, Boolean.serializer(), local1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        inputClassDesc.endStructure(localDesc)
        // Example: {"success": true} leaves local0 null, so entries = emptyList() and success =
        // true.
        return UsedCarPriceStatsResponse(
            // an absent "response" element falls back to an empty list
            entries = local0 ?: emptyList(),
            success = local1
        )
    }

    override fun serialize(encoder: Encoder, obj: UsedCarPriceStatsResponse) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        // List equality compares contents, so any non-empty list is written and an empty one is
        // skipped unless shouldEncodeElementDefault is true.
        if (output.shouldEncodeElementDefault(localDesc, 0) || obj.entries != emptyList<UsedCarPriceStatEntryDto>()) {
            output.encodeSerializableElement(localDesc, 0, UsedCarPriceStatsResponse.childSerializers[0]!!.value, obj.entries)
        }
        if (output.shouldEncodeElementDefault(localDesc, 1) || obj.success != null) {
            output.encodeNullableSerializableElement(localDesc, 1, Boolean.serializer(), obj.success)
        }
        output.endStructure(localDesc)
    }
}
