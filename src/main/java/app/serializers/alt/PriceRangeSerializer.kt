/*
 * Encodes and decodes PriceRange as an object with the optional nullable Long keys min_price,
 * avg_price and max_price, at indexes 0 to 2. PriceRangeResponseDtoSerializer calls it for the
 * nested price_range element. Each price is written only when it is non-null or when the format
 * encodes defaults. Decoding accepts the keys in any order and leaves absent ones null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers.alt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PriceRangeSerializer : GeneratedSerializer<PriceRange> {
    /**
     * The serial name nests under the response DTO's name, and the order of the elements here sets
     * the indexes used below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "postlisting.data.postad.dto.response.pricerange.PriceRangeResponseDto.PriceRange") {
        element("min_price", Long.serializer().descriptor.nullable, isOptional = true)
        element("avg_price", Long.serializer().descriptor.nullable, isOptional = true)
        element("max_price", Long.serializer().descriptor.nullable, isOptional = true)
    }

    /**
     * Returns the serializers in descriptor index order, one nullable Long serializer per price.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer().nullable,
            Long.serializer().nullable,
            Long.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: PriceRange) {
        val composite = encoder.beginStructure(descriptor)
        // For example, PriceRange(5, null, 9) writes min_price and max_price and omits avg_price,
        // unless defaults are encoded, in which case avg_price is written as null.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.minPrice != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.minPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.avgPrice != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.avgPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.maxPrice != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.maxPrice)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PriceRange {
        val composite = decoder.beginStructure(descriptor)
        var i: Int
        // All three start at null, the declared default, so keys that never appear need no
        // separate tracking.
        var _minPrice: Long? = null
        var _avgPrice: Long? = null
        var _maxPrice: Long? = null

        decode@ while (true) {
            when (composite.decodeElementIndex(descriptor).also { i = it }) {
                -1 -> break@decode
                // The value held so far is passed as the previous value, and the decoded value
                // replaces it.
                0 -> _minPrice = composite.decodeNullableSerializableElement(descriptor, 0,Long.serializer(), _minPrice)
                1 -> _avgPrice = composite.decodeNullableSerializableElement(descriptor, 1,Long.serializer(), _avgPrice)
                2 -> _maxPrice = composite.decodeNullableSerializableElement(descriptor, 2,Long.serializer(), _maxPrice)
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure runs only after the loop reads -1, so the decoder learns the object is
        // fully read before PriceRange is built.
        composite.endStructure(descriptor)
        return PriceRange(
            _minPrice,
            _avgPrice,
            _maxPrice)
    }
}
