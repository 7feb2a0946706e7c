/*
 * Encodes and decodes ListingResponse as a structure with two optional elements: listing at index
 * 0 and success at index 1. The descriptor, childSerializers, serialize and deserialize all rely
 * on those indices, so adding or reordering an element means changing all four together. The
 * listing itself is handled by ListingDtoSerializer2. The file-level suppression is what lets the
 * internal kotlinx.serialization classes imported here, such as PluginGeneratedSerialDescriptor
 * and BooleanSerializer, be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object ListingResponseSerializer : GeneratedSerializer<ListingResponse> {

    /**
     * elementsCount must match the two addElement calls below; isOptional = true lets a decoder
     * accept input that lacks that key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "telvoza.data.dto.response.ListingResponse",
        generatedSerializer = this,
        elementsCount = 2,
    ).apply {
        addElement(name = "listing", isOptional = true)
        addElement(name = "success", isOptional = true)
    }

    /**
     * Both serializers are nullable, matching the nullable encode and decode calls made at the
     * same index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListingDtoSerializer2.nullable,
        BooleanSerializer.nullable,
    )

	override fun serialize(encoder: Encoder, value: ListingResponse) {
        val success = value.success
        val listingDto = value.listingDto
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null element is written only when the encoder asks for defaults
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 0) || listingDto != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 0, ListingDtoSerializer2, listingDto)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 1) || success != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 1, BooleanSerializer, success)
        compositeEncoder.endStructure(this.descriptor)
    }

	/**
	 * Decoded elements land in a slot array by index, so keys may arrive in any order and absent
	 * keys leave their slot null. A repeated key is decoded with the earlier value passed in as
	 * the previous one.
	 */
	override fun deserialize(decoder: Decoder): ListingResponse {
        val values = arrayOfNulls<Any>(2)
        var stop = false
        val compositeDecoder = decoder.beginStructure(this.descriptor)
        while (!stop) {
            when (val elementIndex = compositeDecoder.decodeElementIndex(this.descriptor)) {
                -1 -> stop = true
                0 -> {
                    values[0] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 0, ListingDtoSerializer2, values[0])
                }
                1 -> {
                    values[1] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 1, BooleanSerializer, values[1])
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(this.descriptor)
        // as? turns an empty slot into null, so input with neither key yields a ListingResponse
        // whose two properties are both null.
        return ListingResponse(
            listingDto = values[0] as? ListingDto2?,
            success = values[1] as? Boolean?,
        )
	}
}
