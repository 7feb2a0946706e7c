/*
 * Converts StatusDto with kotlinx.serialization's internal plugin classes. It maps four optional
 * elements, id as a nullable Int and name, slug and name_l1 as nullable strings, to indices 0 to
 * 3. Those indices link the descriptor, childSerializers, serialize and deserialize, so the four
 * places must change together. Encoding writes fields in index order, and decoding takes keys in
 * any order, leaving absent ones null.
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
import kotlinx.serialization.internal.StringSerializer

object StatusDtoSerializer : GeneratedSerializer<StatusDto> {
    /**
     * The element count 4 must equal the number of addElement calls. Each element is flagged
     * optional, so input may omit any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "telvoza.data.dto.response.ApplyProductsResponse.StatusDto",
        this,
        4
    ).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("slug", true)
        // The input key name_l1 fills nameL1 through index 3.
        addElement("name_l1", true)
    }

    /**
     * id uses IntSerializer here, so an id on input that falls outside the Int range fails to
     * decode instead of being stored.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun serialize(encoder: Encoder, value: StatusDto) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // A null field is skipped unless output.shouldEncodeElementDefault(descriptor, 0) forces defaults to be written; a
        // non-null field is always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.id)
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.slug != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.slug)
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || value.nameL1 != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.nameL1)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StatusDto {
        val descriptor = descriptor
        val fromDecoder = decoder.beginStructure(descriptor)
        var shouldDecode = true
        var encodeMask = 0

        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        var nameL1: String? = null

        // Worked case: input {"id":3,"name_l1":"x"} yields index 0, then 3, then -1. That gives id
        // 3, nameL1 "x", and null name and slug. An index outside 0 to 3 throws
        // UnknownFieldException.
        while (shouldDecode) {
            when (val index = fromDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    // The last argument passes the prior result for this index, and a repeated key
                    // decodes again and overwrites it.
                    id = fromDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
                    encodeMask = encodeMask or 1
                }

                1 -> {
                    name = fromDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                    encodeMask = encodeMask or 2
                }

                2 -> {
                    slug = fromDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, slug)
                    encodeMask = encodeMask or 4
                }

                3 -> {
                    nameL1 = fromDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, nameL1)
                    encodeMask = encodeMask or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }

        fromDecoder.endStructure(descriptor)

        // A key sent with an explicit null and a key left out both produce null, so the decoded
        // object cannot tell them apart.
        return StatusDto(
            id = id,
            name = name,
            slug = slug,
            nameL1 = nameL1
        )
    }
}
