/*
 * Converts CarPriceAvgs to and from any kotlinx.serialization format under snake_case element
 * names. The descriptor fixes element indices 0 to 4, and childSerializers, serialize, deserialize
 * and the constructor call all use those same indices, so adding or reordering a field means
 * changing all four together. Encoding leaves out null fields unless the format asks for defaults.
 * Decoding starts every field at null and fills only the ones the input carries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CarPriceAvgsSerializer : GeneratedSerializer<CarPriceAvgs> {
    /**
     * Five elements, all marked optional, so input may omit any of them. The names here are the
     * keys a format such as JSON uses, so avgPrice is written as avg_price.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.CarPriceAvgs", this, 5).apply {
            addElement("id", true)
            addElement("avg_price", true)
            addElement("min_price", true)
            addElement("max_price", true)
            addElement("year", true)
        }

    /**
     * Gives one serializer per element in descriptor order. Formats use it to inspect element
     * types, so its order has to match the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = Int.serializer()
        val longSerializer = Long.serializer()
        return arrayOf(
            intSerializer.nullable,
            longSerializer.nullable,
            longSerializer.nullable,
            longSerializer.nullable,
            intSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: CarPriceAvgs) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Each field is written only when it differs from its null default or the format asks for
        // defaults. For example, with a default Json, an object holding only year = 2020 comes out
        // as {"year":2020}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.avgPrice != null)
            output.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.avgPrice)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.minPrice != null)
            output.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.minPrice)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.maxPrice != null)
            output.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.maxPrice)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.year != null)
            output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.year)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CarPriceAvgs {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: Int? = null
        var avgPrice: Long? = null
        var minPrice: Long? = null
        var maxPrice: Long? = null
        var year: Int? = null
        // Reads elements in whatever order the input holds them, until decodeElementIndex returns
        // -1 at the end of the structure; an index outside 0 to 4 throws UnknownFieldException.
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> id = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
                1 -> avgPrice = input.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), avgPrice)
                2 -> minPrice = input.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), minPrice)
                3 -> maxPrice = input.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), maxPrice)
                4 -> year = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), year)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Values are passed positionally in descriptor order, and any element the input left out
        // is still null here.
        return CarPriceAvgs(id, avgPrice, minPrice, maxPrice, year)
    }
}
