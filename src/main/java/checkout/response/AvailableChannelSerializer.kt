/*
 * Converts AvailableChannel to and from a six-element structure for any kotlinx.serialization
 * format. The descriptor fixes element names and indices, and childSerializers lists the element
 * types in that same order. serialize writes every element in index order, nulls included.
 * deserialize reads elements in whatever order the decoder yields them, records each one in a bit
 * mask, and leaves the presence check to the AvailableChannel constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout.response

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

@OptIn(InternalSerializationApi::class)
object AvailableChannelSerializer : GeneratedSerializer<AvailableChannel> {
    /**
     * A format sees the serial name and element names, not the Kotlin property names, so
     * net_amount and total_amount are the keys in JSON input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("checkout.data.dto.response.CartResponseDto.Cart.AvailableChannel", this, 6).apply {
        // The false flag marks the element as not optional, which is why a missing key fails
        // decoding instead of defaulting to null.
        addElement("enabled", false)
        addElement("fee", false)
        addElement("id", false)
        addElement("net_amount", false)
        addElement("slug", false)
        addElement("total_amount", false)
    }

    /**
     * Position in this array must match the descriptor index. Each type is wrapped as nullable so
     * an explicit null is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                Boolean.serializer().nullable,
                Double.serializer().nullable,
                Int.serializer().nullable,
                Double.serializer().nullable,
                String.serializer().nullable,
                Double.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: AvailableChannel) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.enabled)
        output.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.fee)
        output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.id)
        output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.netAmount)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.slug)
        output.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.totalAmount)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AvailableChannel {
        var enabled: Boolean? = null
        var fee: Double? = null
        var id: Int? = null
        var netAmount: Double? = null
        var slug: String? = null
        var totalAmount: Double? = null
        // bit mask of the elements that were read
        var seen1: Int = 0

        val input = decoder.beginStructure(descriptor)

        var index = 0
        while (index != -1) {
            // The decoder returns the next element index present in the input, or -1 once the
            // structure has no more elements.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    // The current value is passed as the previous one. A key seen twice is decoded
                    // again and the result replaces the earlier value, while its bit stays set.
                    enabled = input.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), enabled)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    fee = input.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), fee)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    id = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), id)
                    seen1 = seen1 or 0x4
                }
                3 -> {
                    netAmount = input.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), netAmount)
                    seen1 = seen1 or 0x8
                }
                4 -> {
                    slug = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), slug)
                    seen1 = seen1 or 0x10
                }
                5 -> {
                    totalAmount = input.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), totalAmount)
                    seen1 = seen1 or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Passing seen1 makes the constructor throw if, say, slug never appeared, which leaves
        // seen1 = 0x2f.
        return AvailableChannel(seen1, enabled, fee, id, netAmount, slug, totalAmount)
    }
}
