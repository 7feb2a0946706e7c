/*
 * Serializes UsedCarPriceStatEntryDto as a three-element structure of id, avg_price and month,
 * using the built-in Int, Long and String serializers. Encoding leaves out any element that is
 * null unless the format requests defaults. Decoding gathers elements in any order and sets bit 1,
 * 2 or 4 for each one seen. It then passes the mask to the class's mask-taking constructor, which
 * keeps only the fields whose bit is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package service.consumer.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Uses the library-internal serializers, descriptor and exception the same way plugin-generated serializers do.
object UsedCarPriceStatEntryDtoSerializer : GeneratedSerializer<UsedCarPriceStatEntryDto> {
    /**
     * All three elements are marked optional (true), so an empty object decodes to an entry with
     * every field null.
     */
    private val generatedDescriptor = PluginGeneratedSerialDescriptor("service.consumer.model.UsedCarPriceStatEntryDto", this, 3).apply {
        addElement("id", true)
        addElement("avg_price", true)
        addElement("month", true)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor: Int for id, Long for avg_price and String for
        // month, each nullable.
        return arrayOf(IntSerializer.nullable, LongSerializer.nullable, StringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: UsedCarPriceStatEntryDto) {
        // The values are read into locals first, in an order that does not affect the output,
        // which always follows element indices 0, 1 and 2.
        val avgPrice: kotlin.Long? = value.avgPrice
        val month: kotlin.String? = value.month
        val id: kotlin.Int? = value.id
        val mask: SerialDescriptor = descriptor
        val output = encoder.beginStructure(mask)

        // A null id is left out instead of being written as null, unless
        // shouldEncodeElementDefault reports that the format wants defaults encoded.
        if (output.shouldEncodeElementDefault(mask, 0) || id != null) {
            output.encodeNullableSerializableElement(mask, 0, IntSerializer, id)
        }
        if (output.shouldEncodeElementDefault(mask, 1) || avgPrice != null) {
            output.encodeNullableSerializableElement(mask, 1, LongSerializer, avgPrice)
        }
        if (output.shouldEncodeElementDefault(mask, 2) || month != null) {
            output.encodeNullableSerializableElement(mask, 2, StringSerializer, month)
        }
        output.endStructure(mask)
    }

    override fun deserialize(decoder: Decoder): UsedCarPriceStatEntryDto {
        val mask: SerialDescriptor = descriptor
        var id: Int? = null
        var avgPrice: Long? = null
        var month: String? = null
        var bitMask = 0
        val output = decoder.beginStructure(mask)
        var loop = true

        while (loop) {
            val index = output.decodeElementIndex(mask)
            // -1 stops the loop; indices 0 to 2 store the value and mark its bit, and any other
            // index throws UnknownFieldException.
            when (index) {
                -1 -> loop = false
                0 -> {
                    id = output.decodeNullableSerializableElement(mask, 0, IntSerializer, id)
                    bitMask = bitMask or 1
                }

                1 -> {
                    avgPrice = output.decodeNullableSerializableElement(mask, 1, LongSerializer, avgPrice)
                    bitMask = bitMask or 2
                }

                2 -> {
                    month = output.decodeNullableSerializableElement(mask, 2, StringSerializer, month)
                    bitMask = bitMask or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }

        output.endStructure(mask)
        // For example, input carrying only avg_price and month yields bitMask 2|4 = 6, so id stays
        // null.
        return UsedCarPriceStatEntryDto(
            bitMask,
            id,
            avgPrice,
            month
        )
    }
}
