/*
 * Converts ProductsDto to and from a structured format with five optional elements: products,
 * listing_id, credit_unit_price, credits and quotas, where quotas is kept as a raw JsonElement.
 * The descriptor fixes each element's name and index, and childSerializers, serialize and
 * deserialize all use the same indices. The serializer for the products list is taken lazily from
 * slot 0 of ProductsDto.childSerializers. Encoding leaves out null elements unless the format asks
 * for defaults. Decoding takes elements in any order. The file-level suppression allows use of the
 * library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

@Suppress("UNCHECKED_CAST")
object ProductsDtoSerializer : GeneratedSerializer<ProductsDto> {
    /**
     * All five elements are marked optional (true), so input that lacks any key still decodes. The
     * order of addElement calls defines indices 0 to 4.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ProductsDto", this, 5).apply {
        addElement("products", true)
        addElement("listing_id", true)
        addElement("credit_unit_price", true)
        addElement("credits", true)
        addElement("quotas", true)
    }

    /**
     * The entries must stay in descriptor index order. Each one is nullable because every
     * ProductsDto property may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            (ProductsDto.childSerializers[0]!!.value as KSerializer<List<ProductDto>>).nullable,
            LongSerializer.nullable,
            DoubleSerializer.nullable,
            CreditsDtoSerializer.nullable,
            JsonElement.serializer().nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: ProductsDto) {
        encoder.beginStructure(descriptor).run {
            val serializers = ProductsDto.childSerializers

            // A null property is skipped unless the format asks for defaults to be encoded. For
            // example, with listingId null and default Json settings, listing_id does not appear
            // in the output.
            if (shouldEncodeElementDefault(descriptor, 0) || value.productsDto != null) {
                encodeNullableSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<ProductDto>>, value.productsDto)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.listingId != null) {
                encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.listingId)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.creditUnitPrice != null) {
                encodeNullableSerializableElement(descriptor, 2, DoubleSerializer, value.creditUnitPrice)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.creditsDto != null) {
                encodeNullableSerializableElement(descriptor, 3, CreditsDtoSerializer, value.creditsDto)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.quotas != null) {
                encodeNullableSerializableElement(descriptor, 4, JsonElement.serializer(), value.quotas)
            }
            endStructure(descriptor)
        }
    }

    /**
     * While reading, bit i of bitMask is set once element i has been read. For example, reading
     * products and credits gives 1 or 8, which is 9.
     */
    override fun deserialize(decoder: Decoder): ProductsDto {
        var flag = true
        var bitMask = 0
        var field0: List<ProductDto>? = null
        var field1: Long? = null
        var field2: Double? = null
        var field3: CreditsDto? = null
        var field4: JsonElement? = null

        decoder.beginStructure(descriptor).run {
            val serializers = ProductsDto.childSerializers

            // The loop reads until DECODE_DONE, so elements may arrive in any order. An index
            // outside 0 to 4 throws UnknownFieldException. If an element is repeated, the value
            // read earlier is passed in as the old value.
            while (flag) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        field0 = decodeNullableSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<ProductDto>>, field0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        field1 = decodeNullableSerializableElement(descriptor, 1, LongSerializer, field1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        field2 = decodeNullableSerializableElement(descriptor, 2, DoubleSerializer, field2)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        field3 = decodeNullableSerializableElement(descriptor, 3, CreditsDtoSerializer, field3)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        field4 = decodeNullableSerializableElement(descriptor, 4, JsonElement.serializer(), field4)
                        bitMask = bitMask or 16
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // The structure is closed before the object is built so the decoder finishes consuming
            // the input.
            endStructure(descriptor)
            // Every field defaults to null, so one left unread stays null.
            return ProductsDto(field0, field1, field2, field3, field4)
        }
    }
}
