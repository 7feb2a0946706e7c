/*
 * Converts AgencyDto to and from a structured format by hand with kotlinx.serialization, using the
 * library's internal serializer types that the file-level suppression lets this code reach. The
 * descriptor names three optional elements, id, name and logo_url, at indices 0 to 2. serialize,
 * deserialize and childSerializers all address fields by those same indices. Encoding writes the
 * non-null fields. Decoding reads elements in whatever order the input gives until the end marker,
 * then builds the object.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AgencyDtoSerializer : GeneratedSerializer<AgencyDto> {
    /**
     * The count 3 must match the number of addElement calls and childSerializers entries. Passing
     * true marks an element optional, so input that lacks it still decodes without error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "telvoza.data.dto.response.AgencyDto",
        this,
        3
    ).apply {
        // Position here fixes the element index: id is 0, name is 1 and logo_url is 2. The
        // logo_url input key fills logoUrl through that index, not through a name match.
        addElement("id", true)
        addElement("name", true)
        addElement("logo_url", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun serialize(encoder: Encoder, value: AgencyDto) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // Null values are left out unless output.shouldEncodeElementDefault(descriptor, 0) says defaults must be encoded;
        // order of the three writes follows element indices 0..2.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.id)
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.logoUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.logoUrl)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AgencyDto {
        val descriptor = descriptor
        val fromDecoder = decoder.beginStructure(descriptor)
        var shouldDecode = true
        var encodeMask = 0

        var id: Long? = null
        var name: String? = null
        var logoUrl: String? = null

        // decodeElementIndex yields -1 when the structure has no more elements. A key met twice is
        // decoded twice, and the later value replaces the earlier one. A key never met leaves its
        // field null.
        while (shouldDecode) {
            when (val index = fromDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    id = fromDecoder.decodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
                    encodeMask = encodeMask or 1
                }

                1 -> {
                    name = fromDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                    encodeMask = encodeMask or 2
                }

                2 -> {
                    logoUrl = fromDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, logoUrl)
                    encodeMask = encodeMask or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }

        fromDecoder.endStructure(descriptor)

        return AgencyDto(
            id = id,
            name = name,
            logoUrl = logoUrl
        )
    }
}
