/*
 * Encodes and decodes FavoriteResponseDto by hand as a structure with one element, listings, in
 * the form the serialization plugin produces. Both directions take the list serializer lazily from
 * slot 0 of FavoriteResponseDto.childSerializers. Decoding records in a bitmask whether listings
 * appeared and passes that mask to the class's mask-taking constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package service.consumer.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Uses the library-internal descriptor and exception the same way plugin-generated serializers do.
internal object FavoriteResponseDtoSerializer : GeneratedSerializer<FavoriteResponseDto> {
    /**
     * The descriptor names the single element listings, and false marks it as not optional.
     */
    private val generatedDescriptor = PluginGeneratedSerialDescriptor("service.consumer.model.FavoriteResponseDto", this, 1).apply { addElement("listings", false) }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        // The lazily resolved serializer is wrapped as nullable because listings may be null; the
        // !! requires slot 0 of childSerializers to be non-null.
        return arrayOf(FavoriteResponseDto.childSerializers[0]!!.value.nullable)
    }

    override fun serialize(encoder: Encoder, value: FavoriteResponseDto) {
        val mask: SerialDescriptor = descriptor
        val output = encoder.beginStructure(mask)
        // Listings is always written, null included, because no shouldEncodeElementDefault check
        // guards it.
        output.encodeNullableSerializableElement(mask, 0, FavoriteResponseDto.childSerializers[0]!!.value, value.listings)
        output.endStructure(mask)
    }

    override fun deserialize(decoder: Decoder): FavoriteResponseDto {
        val mask: SerialDescriptor = descriptor
        val serializers = FavoriteResponseDto.childSerializers
        var listings: Any? = null
        val output = decoder.beginStructure(mask)
        var loop = true
        var bitMask = 0

        while (loop) {
            // decodeElementIndex returns -1 once the structure ends, and any index other than 0
            // raises UnknownFieldException.
            when (val index = output.decodeElementIndex(mask)) {
                -1 -> loop = false
                0 -> {
                    listings = output.decodeNullableSerializableElement(mask, 0, serializers[0]!!.value, listings)
                    bitMask = bitMask or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        output.endStructure(mask)
        @Suppress("UNCHECKED_CAST")
        return FavoriteResponseDto(bitMask, listings as kotlin.collections.List<service.consumer.model.Listing>?)
    }
}
