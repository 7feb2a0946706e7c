/*
 * Converts ListingDto to and from a two-element structure: an optional Int id at index 0 and an
 * optional platform_listings list at index 1. The list serializer comes lazily from slot 1 of
 * ListingDto.childSerializers. childSerializers, serialize and deserialize all use it the same
 * way, so they must stay in step with the descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ListingDtoSerializer : GeneratedSerializer<ListingDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ApplyProductsResponse.ListingDto", this, 2).apply {
            addElement("id", true)
            addElement("platform_listings", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ListingDto.childSerializers
        // Both entries are nullable, and a null slot 1 in the table makes the !! throw.
        return arrayOf(IntSerializer.nullable, (childSerializers[1]!!.value as KSerializer<List<*>>).nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ListingDto) {
        val platformListings = value.platformListingDtos
        val id = value.id
        val composite = encoder.beginStructure(descriptor)
        val childSerializers = ListingDto.childSerializers
        // Each element is written only when it is non-null or when the format encodes defaults.
        // With defaults off, id = 7 and no listings writes only the id key.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || id != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || platformListings != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, childSerializers[1]!!.value as KSerializer<List<*>>, platformListings)
        }
        composite.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ListingDto {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = ListingDto.childSerializers
        // nonNull holds the id from index 0 and stays null when that key is missing or its value
        // is null.
        var nonNull: Int? = null
        var reading = true
        // Bit mask of the elements present in the input.
        var i = 0
        var list: List<*>? = null
        while (reading) {
            val v = composite.decodeElementIndex(descriptor)
            when (v) {
                -1 -> reading = false
                0 -> {
                    nonNull = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, nonNull)
                    i = i or 1
                }
                1 -> {
                    list = composite.decodeNullableSerializableElement(descriptor, 1, childSerializers[1]!!.value as KSerializer<List<*>>, list)
                    i = i or 2
                }
                else -> throw UnknownFieldException(v)
            }
        }
        composite.endStructure(descriptor)
        // The cast to List<Nothing>? only matches the constructor's parameter type; the elements
        // are whatever the slot 1 serializer decoded.
        return ListingDto(nonNull, list as List<Nothing>?)
    }
}
