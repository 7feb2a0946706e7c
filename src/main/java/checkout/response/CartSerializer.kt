/*
 * Converts Cart to and from a seven-element structure for any kotlinx.serialization format. Scalar
 * elements use the built-in nullable serializers. available_channels and cart_details use list
 * serializers taken from Cart.serializers, which pass each entry to AvailableChannelSerializer or
 * CartDetailSerializer. deserialize accepts elements in any order and marks each one in seen1. It
 * then hands the mask to Cart's constructor, which throws unless all seven arrived.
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
object CartSerializer : GeneratedSerializer<Cart> {
    /**
     * The index order here (amount, available_channels, cart_details, discount, id, net_amount,
     * total_credits) is the one that every method in this object and Cart.serializers must follow.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("checkout.data.dto.response.CartResponseDto.Cart", this, 7).apply {
        // Each element is non-optional, so an absent key is a decoding error even though every
        // value may be null.
        addElement("amount", false)
        addElement("available_channels", false)
        addElement("cart_details", false)
        addElement("discount", false)
        addElement("id", false)
        addElement("net_amount", false)
        addElement("total_credits", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                Double.serializer().nullable,
                (Cart.serializers[1]!!.value as KSerializer<List<AvailableChannel>>).nullable,
                (Cart.serializers[2]!!.value as KSerializer<List<CartDetail>>).nullable,
                Double.serializer().nullable,
                Int.serializer().nullable,
                Double.serializer().nullable,
                Double.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: Cart) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.amount)
        // Lists are written with the same shared serializers used for decoding, so both directions
        // agree on the entry format; a null list is written as null.
        output.encodeNullableSerializableElement(descriptor, 1, Cart.serializers[1]!!.value as KSerializer<List<AvailableChannel>>, value.availableChannels)
        output.encodeNullableSerializableElement(descriptor, 2, Cart.serializers[2]!!.value as KSerializer<List<CartDetail>>, value.cartDetails)
        output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.discount)
        output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.id)
        output.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.netAmount)
        output.encodeNullableSerializableElement(descriptor, 6, Double.serializer(), value.totalCredits)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Cart {
        var amount: Double? = null
        var availableChannels: List<AvailableChannel>? = null
        var cartDetails: List<CartDetail>? = null
        var discount: Double? = null
        var id: Int? = null
        var netAmount: Double? = null
        var totalCredits: Double? = null
        // bit mask of the elements that were read
        var seen1: Int = 0

        val input = decoder.beginStructure(descriptor)

        var index = 0
        while (index != -1) {
            // Next element index from the input, or -1 when the structure has no more elements.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    amount = input.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), amount)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    // Each entry of the list is decoded by AvailableChannelSerializer, so a single
                    // entry missing one of its six keys fails the whole cart.
                    availableChannels = input.decodeNullableSerializableElement(descriptor, 1, Cart.serializers[1]!!.value as KSerializer<List<AvailableChannel>>, availableChannels)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    // Likewise, each cart_details entry must carry all six CartDetail keys, or the
                    // whole cart fails.
                    cartDetails = input.decodeNullableSerializableElement(descriptor, 2, Cart.serializers[2]!!.value as KSerializer<List<CartDetail>>, cartDetails)
                    seen1 = seen1 or 0x4
                }
                3 -> {
                    discount = input.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), discount)
                    seen1 = seen1 or 0x8
                }
                4 -> {
                    id = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), id)
                    seen1 = seen1 or 0x10
                }
                5 -> {
                    netAmount = input.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), netAmount)
                    seen1 = seen1 or 0x20
                }
                6 -> {
                    totalCredits = input.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), totalCredits)
                    seen1 = seen1 or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // With every element present, seen1 is 0x7f; without total_credits it is 0x3f and the
        // constructor throws.
        return Cart(seen1, amount, availableChannels, cartDetails, discount, id, netAmount, totalCredits)
    }
}
