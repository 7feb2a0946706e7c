/*
 * Serializes ListingCategoryResponse as a four-element structure of id, name, name_l1 and
 * logo_url, using the built-in Int and String serializers. Encoding writes every element whether
 * it is null or not. Decoding reads elements in whatever order the decoder yields them and sets
 * one bit for each element seen. It then hands the mask to the class's secondary constructor,
 * which throws unless all four bits are set.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Uses the library-internal serializers, descriptor and exception the same way plugin-generated serializers do.
object ListingCategoryResponseSerializer : GeneratedSerializer<ListingCategoryResponse> {
    /**
     * Element order here fixes the indices 0 to 3 that serialize and deserialize use, and the bit
     * values 1, 2, 4 and 8; false marks every element as required.
     */
    private val generatedDescriptor = PluginGeneratedSerialDescriptor("service.consumer.model.ListingCategoryResponse", this, 4).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("name_l1", false)
        addElement("logo_url", false)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        // The nullable wrappers match the nullable properties, and the entries must stay in
        // descriptor order.
        return arrayOf(IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: ListingCategoryResponse) {
        val mask: SerialDescriptor = descriptor
        val output = encoder.beginStructure(mask)
        // Every element is written unconditionally, so a null id is emitted as an explicit null
        // instead of being skipped.
        output.encodeNullableSerializableElement(mask, 0, IntSerializer, value.id)
        output.encodeNullableSerializableElement(mask, 1, StringSerializer, value.name)
        output.encodeNullableSerializableElement(mask, 2, StringSerializer, value.nameL1)
        output.encodeNullableSerializableElement(mask, 3, StringSerializer, value.logoUrl)
        output.endStructure(mask)
    }

    override fun deserialize(decoder: Decoder): ListingCategoryResponse {
        val mask: SerialDescriptor = descriptor
        var id: Int? = null
        var name: String? = null
        var nameL1: String? = null
        var logoUrl: String? = null
        var bitMask = 0
        val output = decoder.beginStructure(mask)
        var loop = true

        while (loop) {
            val index = output.decodeElementIndex(mask)
            // Each known index stores its value and sets bit 1 shl index. A repeated key
            // overwrites the earlier value, which is passed in as previousValue.
            when (index) {
                0 -> {
                    id = output.decodeNullableSerializableElement(mask, 0, IntSerializer, id)
                    bitMask = bitMask or 1
                }

                1 -> {
                    name = output.decodeNullableSerializableElement(mask, 1, StringSerializer, name)
                    bitMask = bitMask or 2
                }

                2 -> {
                    nameL1 = output.decodeNullableSerializableElement(mask, 2, StringSerializer, nameL1)
                    bitMask = bitMask or 4
                }

                3 -> {
                    logoUrl = output.decodeNullableSerializableElement(mask, 3, StringSerializer, logoUrl)
                    bitMask = bitMask or 8
                }

                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }

        output.endStructure(mask)
        // For example, keys id, name and logo_url give bitMask 1|2|8 = 11, and the constructor
        // then throws because name_l1 (bit 4) is missing.
        return ListingCategoryResponse(bitMask, id, name, nameL1, logoUrl)
    }
}
