/*
 * Converts CartResponseDto, a three-element wrapper of a cart, a message and a success flag, for
 * any kotlinx.serialization format. The nested cart goes through CartSerializer, so its own
 * seven-element check, and those of its list entries, apply inside this one. Unlike Cart,
 * CartDetail and AvailableChannel, this type has its presence check run here after decoding rather
 * than in a seen1 constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout.response

import kotlinx.serialization.internal.throwMissingFieldException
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
object CartResponseDtoSerializer : GeneratedSerializer<CartResponseDto> {
    /**
     * All three elements are flagged non-optional, so each key must appear even when its value is
     * null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("checkout.data.dto.response.CartResponseDto", this, 3).apply {
        addElement("cart", false)
        addElement("message", false)
        addElement("success", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // CartSerializer is used directly as an object and made nullable, matching the nullable
        // cart property.
        return arrayOf(
                CartSerializer.nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: CartResponseDto) {
        val output = encoder.beginStructure(descriptor)
        // The nested cart is written in full through CartSerializer, or as a null when value.cart
        // is null.
        output.encodeNullableSerializableElement(descriptor, 0, CartSerializer, value.cart)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.success)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CartResponseDto {
        var cart: Cart? = null
        var message: String? = null
        var success: Boolean? = null
        // bit mask of the elements that were read
        var seen1: Int = 0

        val input = decoder.beginStructure(descriptor)

        var index = 0
        while (index != -1) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    // Decoding the cart can itself throw a missing-field error from Cart's
                    // constructor before this loop finishes.
                    cart = input.decodeNullableSerializableElement(descriptor, 0, CartSerializer, cart)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    message = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    success = input.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), success)
                    seen1 = seen1 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // All three elements are required, so a missing one fails even though each may be null.
        if (7 != (seen1 and 7)) throwMissingFieldException(seen1, 7, descriptor)
        // Reached only when all three bits are set, so seen1 = 7; seen1 = 5 would have thrown for
        // message.
        return CartResponseDto(cart, message, success)
    }
}
