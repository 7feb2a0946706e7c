/*
 * Converts an ApplicableProductsResponseDto to and from a structure with two optional keys. The
 * nested products response goes through ProductsResponseDtoSerializer and the success flag through
 * the Boolean serializer. The descriptor fixes each key's name and index, childSerializers gives
 * one nullable serializer per index in the same order, and serialize and deserialize refer to
 * elements only by those indexes, so all of them must change together. The file-level suppression
 * lets the code refer to the library's internal BooleanSerializer, GeneratedSerializer and
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ApplicableProductsResponseSerializer :
    GeneratedSerializer<ApplicableProductsResponseDto> {
    /**
     * The serial name and the element order must match the indexes used in serialize and
     * deserialize. Index 0 is "brarotia", which maps to productsResponse, and index 1 is
     * "success".
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ApplicableProductsResponseDto", this, 2)
            .apply {
                addElement("brarotia", true)
                addElement("success", true)
            }

    /**
     * The descriptor takes the kind of element i from entry i here, so the order must stay
     * productsResponse then success; both are nullable because either property may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ProductsResponseDtoSerializer.nullable,
            BooleanSerializer.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: ApplicableProductsResponseDto) {
        val output = encoder.beginStructure(descriptor)
        // A null productsResponse is left out unless the format asks for default values, so with
        // default Json settings a DTO holding only success = true encodes as {"success":true}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.productsResponse != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = ProductsResponseDtoSerializer,
                value = value.productsResponse
            )
        // A success of false is non-null and is always written; only null depends on the format's
        // default setting.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.success != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = BooleanSerializer,
                value = value.success
            )
        output.endStructure(descriptor)
    }

    /**
     * Reads keys in whatever order the input gives them until DECODE_DONE, and a key that never
     * appears leaves its property null; any index other than 0 or 1 ends decoding with
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): ApplicableProductsResponseDto {
        var input: CompositeDecoder?
        var productsResponse: ProductsResponseDto? = null
        var elementIndex: Int
        // bit mask of the elements present in the input
        var seen = 0
        var success: Boolean? = null
        var reading = true
        input = decoder.beginStructure(descriptor)
        while (reading) {
            elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    productsResponse = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = ProductsResponseDtoSerializer,
                        previousValue = productsResponse
                    )
                    // Bit 0 means "brarotia" was present, even when its value was null.
                    seen = seen or 0x1
                }
                1 -> {
                    success = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = BooleanSerializer,
                        previousValue = success
                    )
                    // Bit 1 records the success key, so input with only that key leaves seen at
                    // 0x2.
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The structure is closed only after DECODE_DONE, and the DTO is built after that from
        // whatever the loop collected.
        input.endStructure(descriptor)
        return ApplicableProductsResponseDto(
            productsResponse = productsResponse,
            success = success
        )
    }
}
