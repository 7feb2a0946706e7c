/*
 * Maps CartDetail to and from a six-element structure in any kotlinx.serialization format.
 * descriptor, childSerializers, serialize and deserialize all share one index order: id,
 * item_price, item_quantity, item_slug, item_title, item_title_l1. Encoding writes every element,
 * null ones too. Decoding accepts elements in any order and records which ones arrived in seen1,
 * and the CartDetail constructor throws unless all six did.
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
object CartDetailSerializer : GeneratedSerializer<CartDetail> {
    /**
     * Element names here are the wire keys, such as item_title_l1 for itemTitleL1, so renaming a
     * Kotlin property does not change the input this accepts.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("checkout.data.dto.response.CartResponseDto.Cart.CartDetail", this, 6).apply {
        // Marking each element non-optional is what lets the seen1 check treat an absent key as an
        // error rather than as null.
        addElement("id", false)
        addElement("item_price", false)
        addElement("item_quantity", false)
        addElement("item_slug", false)
        addElement("item_title", false)
        addElement("item_title_l1", false)
    }

    /**
     * Entry i serves element i. Reordering here without also reordering the descriptor would pair
     * a key with the wrong type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                Int.serializer().nullable,
                Double.serializer().nullable,
                Double.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: CartDetail) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        output.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.itemPrice)
        output.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.itemQuantity)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.itemSlug)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.itemTitle)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.itemTitleL1)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CartDetail {
        var id: Int? = null
        var itemPrice: Double? = null
        var itemQuantity: Double? = null
        var itemSlug: String? = null
        var itemTitle: String? = null
        var itemTitleL1: String? = null
        // bit mask of the elements that were read
        var seen1: Int = 0

        val input = decoder.beginStructure(descriptor)

        var index = 0
        while (index != -1) {
            // Yields the index of the next element in the input, or -1 when none remain; the loop
            // runs until then.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    // Passing the earlier value means a duplicated key is decoded again and
                    // replaces it; the bit is set on both visits.
                    id = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    itemPrice = input.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), itemPrice)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    itemQuantity = input.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), itemQuantity)
                    seen1 = seen1 or 0x4
                }
                3 -> {
                    itemSlug = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), itemSlug)
                    seen1 = seen1 or 0x8
                }
                4 -> {
                    itemTitle = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), itemTitle)
                    seen1 = seen1 or 0x10
                }
                5 -> {
                    itemTitleL1 = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), itemTitleL1)
                    seen1 = seen1 or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure lets the decoder finish the structure before the object is built.
        input.endStructure(descriptor)
        // If only item_slug was absent, seen1 is 0x37 and the constructor reports it as missing.
        return CartDetail(seen1, id, itemPrice, itemQuantity, itemSlug, itemTitle, itemTitleL1)
    }
}
