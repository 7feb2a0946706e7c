/*
 * Encodes and decodes PriceRangeResponseDto as an object with the keys price_range and success.
 * The descriptor fixes these at element indexes 0 and 1, and childSerializers, serialize and
 * deserialize must all use that same order. The nested range is handed to PriceRangeSerializer. A
 * field still at its default is left out of the output unless the format asks for defaults.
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
object PriceRangeResponseDtoSerializer : GeneratedSerializer<PriceRangeResponseDto> {
    /**
     * The element names given here are the keys used on the wire.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "postlisting.data.postad.dto.response.pricerange.PriceRangeResponseDto") {
        element("price_range", PriceRangeSerializer.descriptor.nullable, isOptional = true)
        element("success", Boolean.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PriceRangeSerializer.nullable,
            Boolean.serializer())
    }

    override fun serialize(encoder: Encoder, value: PriceRangeResponseDto) {
        val composite = encoder.beginStructure(descriptor)
        // A null range is the default, so it is omitted unless shouldEncodeElementDefault reports
        // that the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.priceRange != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, PriceRangeSerializer, value.priceRange)
        }
        // The same rule applies to success: false is written only when defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.success != false) {
            composite.encodeBooleanElement(descriptor, 1, value.success)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PriceRangeResponseDto {
        val composite = decoder.beginStructure(descriptor)
        var i: Int
        var _priceRange: PriceRange? = null
        // Starting at false means a payload without success decodes to false. The later !! cannot
        // fail, because only a decoded non-null Boolean ever replaces this value.
        var _success: Boolean? = false

        decode@ while (true) {
            // decodeElementIndex returns -1 (DECODE_DONE) once no elements remain, and any index
            // outside 0..1 throws UnknownFieldException.
            when (composite.decodeElementIndex(descriptor).also { i = it }) {
                -1 -> break@decode
                0 -> _priceRange = composite.decodeNullableSerializableElement(descriptor, 0,PriceRangeSerializer, _priceRange)
                1 -> _success = composite.decodeBooleanElement(descriptor, 1)
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        return PriceRangeResponseDto(
            _priceRange,
            _success!!)
    }
}
