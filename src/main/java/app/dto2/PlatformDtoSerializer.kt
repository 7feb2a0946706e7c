/*
 * Converts PlatformDto to and from a kotlinx.serialization structure holding an optional Long id
 * and optional title and slug strings. The descriptor assigns indices 0 to 2 in that order, and
 * both directions use those indices, so reordering one place means reordering all three.
 * Serialization writes only non-null values unless the format wants defaults. Deserialization
 * gathers elements in input order and then calls the constructor.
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

object PlatformDtoSerializer : GeneratedSerializer<PlatformDto> {
    /**
     * Every element is flagged optional, so a payload containing only slug still decodes, with id
     * and title left null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.PlatformDto", this, 3).apply {
        addElement("id", true)
        addElement("title", true)
        addElement("slug", true)
    }

    /**
     * Index 0 uses a Long serializer and indices 1 and 2 use string serializers, matching the
     * descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)

    override fun serialize(encoder: Encoder, value: PlatformDto) {
        val slug_ = value.slug
        val title_ = value.title
        val id_ = value.id
        val descriptor2 = descriptor
        val composite = encoder.beginStructure(descriptor2)
        // For example, id = 42 is always encoded, while id = null is omitted when the format skips
        // defaults.
        if (composite.shouldEncodeElementDefault(descriptor2, 0) || id_ != null) composite.encodeNullableSerializableElement(descriptor2, 0, LongSerializer, id_)
        if (composite.shouldEncodeElementDefault(descriptor2, 1) || title_ != null) composite.encodeNullableSerializableElement(descriptor2, 1, StringSerializer, title_)
        if (composite.shouldEncodeElementDefault(descriptor2, 2) || slug_ != null) composite.encodeNullableSerializableElement(descriptor2, 2, StringSerializer, slug_)
        composite.endStructure(descriptor2)
    }

    override fun deserialize(decoder: Decoder): PlatformDto {
        val descriptor2 = descriptor
        val composite = decoder.beginStructure(descriptor2)
        // Bits 1, 2 and 4 record id, title and slug as decoded; id and title alone give 3.
        var bitField = 0
        var id_: Long? = null
        var title_: String? = null
        var slug_: String? = null
        var indexDesc = true
        while (indexDesc) {
            // The loop runs until -1. An unexpected index such as 3 raises UnknownFieldException
            // instead of being ignored.
            when (val index = composite.decodeElementIndex(descriptor2)) {
                -1 -> indexDesc = false
                0 -> {
                    id_ = composite.decodeNullableSerializableElement(descriptor2, 0, LongSerializer, id_)
                    bitField = bitField or 1
                }

                1 -> {
                    title_ = composite.decodeNullableSerializableElement(descriptor2, 1, StringSerializer, title_)
                    bitField = bitField or 2
                }

                2 -> {
                    slug_ = composite.decodeNullableSerializableElement(descriptor2, 2, StringSerializer, slug_)
                    bitField = bitField or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before construction, so the decoder has consumed the whole
        // object first.
        composite.endStructure(descriptor2)
        return PlatformDto(id_, title_, slug_)
    }
}
