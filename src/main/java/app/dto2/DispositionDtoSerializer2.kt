/*
 * Encodes and decodes DispositionDto2 as a four-element structure: id, name, slug and name_l1. The
 * descriptor fixes each element's index, childSerializers lists the element serializers in that
 * same index order, and serialize and deserialize both address elements by those indices, so all
 * three must be changed together. Serialization writes elements in index order and skips nulls
 * unless the encoder asks for defaults; deserialization accepts keys in any order and leaves
 * missing ones null. The suppressed visibility checks let the file reach the library's internal
 * descriptor and serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Every element is optional; null values are only written when defaults are encoded.
@OptIn(InternalSerializationApi::class)
object DispositionDtoSerializer2 : GeneratedSerializer<DispositionDto2> {
    /**
     * The serial name and element names must match the JSON keys and the DispositionDto2 data
     * class. Renaming any of them changes the wire format, and payloads already stored or received
     * will stop decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "telvoza.data.dto.response.DispositionDto",
        generatedSerializer = this,
        elementsCount = 4
    ).apply {
        // Indices follow the call order: id is 0, name 1, slug 2 and name_l1 3. That matches
        // elementsCount = 4, so another addElement would need the count raised.
        addElement(name = "id", isOptional = true)
        addElement(name = "name", isOptional = true)
        addElement(name = "slug", isOptional = true)
        addElement(name = "name_l1", isOptional = true)
    }

    /**
     * Array positions are element indices, so id's Long serializer sits first; each serializer is
     * nullable because every property can be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: DispositionDto2) {
        val output = encoder.beginStructure(descriptor = descriptor)
        // Example: with defaults not encoded, DispositionDto2(id = 5, name = null, slug = "x",
        // nameL1 = null) writes only index 0 and index 2.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 0) || value.id != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Long.serializer(),
                value = value.id
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || value.name != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = value.name
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 2) || value.slug != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = String.serializer(),
                value = value.slug
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 3) || value.nameL1 != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = String.serializer(),
                value = value.nameL1
            )
        }
        output.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): DispositionDto2 {
        val input = decoder.beginStructure(descriptor = descriptor)
        var decoding = true
        var id: Long? = null
        var name: String? = null
        var slug: String? = null
        var nameL1: String? = null
        while (decoding) {
            // decodeElementIndex reports elements in the order the input holds them, so slug
            // before id is fine. A key that repeats is assigned again, and the later value wins.
            when (val index = input.decodeElementIndex(descriptor = descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> id = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = Long.serializer(),
                    previousValue = id
                )
                1 -> name = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = String.serializer(),
                    previousValue = name
                )
                2 -> slug = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    deserializer = String.serializer(),
                    previousValue = slug
                )
                3 -> nameL1 = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    deserializer = String.serializer(),
                    previousValue = nameL1
                )
                else -> throw UnknownFieldException(index = index)
            }
        }
        // This runs only after DECODE_DONE, so the decoder can close the structure. Keys absent
        // from the input leave their variables null: input with only name gives id, slug and
        // nameL1 as null.
        input.endStructure(descriptor = descriptor)
        return DispositionDto2(
            id = id,
            name = name,
            slug = slug,
            nameL1 = nameL1
        )
    }
}
