/*
 * Writes and reads ApplyProductsRequestDto as a one-element structure whose field is named
 * product_ids. Both directions take the element serializer from the DTO companion's lazy table, so
 * it is built once. Reading loops over element indexes until the decoder reports the end, notes
 * arrived fields in a bit mask, and passes that mask to the DTO's checking constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor

internal object ApplyProductsRequestDtoSerializer : GeneratedSerializer<ApplyProductsRequestDto> {
    /**
     * addElement's second argument is isOptional, so false makes product_ids required.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "mylisting.data.dto.request.ApplyProductsRequestDto",
        this,
        1
    ).apply { addElement("product_ids", false) }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ApplyProductsRequestDto.childSerializers[0].value)
    }

    public override fun serialize(encoder: Encoder, value: ApplyProductsRequestDto) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(
            descriptor,
            0,
            ApplyProductsRequestDto.childSerializers[0].value as KSerializer<List<String>>,
            value.productIds
        )
        compositeOutput.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): ApplyProductsRequestDto {
        val compositeInput = decoder.beginStructure(descriptor)
        val childSerializers = ApplyProductsRequestDto.childSerializers
        var productIds: List<String>? = null
        var decoding = true
        // Bit mask of the fields that were read
        var seen = 0

        while (decoding) {
            // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
            val index = compositeInput.decodeElementIndex(descriptor)
            if (index != -1) {
                when (index) {
                    0 -> {
                        // The value read so far is passed as previousValue, so a repeated
                        // product_ids key reaches the list serializer together with what was
                        // already decoded.
                        productIds = compositeInput.decodeSerializableElement(
                            descriptor,
                            0,
                            childSerializers[0].value as KSerializer<List<String>>,
                            productIds
                        ) as List<String>?
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            } else {
                decoding = false
            }
        }

        compositeInput.endStructure(descriptor)
        // An empty body leaves seen at 0, so the constructor throws the missing-field exception
        // instead of returning a null list.
        return ApplyProductsRequestDto(seen, productIds)
    }
}
