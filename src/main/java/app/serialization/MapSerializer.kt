// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer of [SectionedPayload]: value, offset and sections are required; version is optional
 * and left out when null.
 */
class MapSerializer private constructor() : GeneratedSerializer<SectionedPayload> {

    /**
     * There are four elements, and only version (index 3) is declared optional, which is why
     * serialize can leave it out and deserialize can finish without it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.serialization.SectionedPayload", this, 4).also {
            it.addElement("value", false)
            it.addElement("offset", false)
            it.addElement("sections", false)
            it.addElement("version", true)
        }

    /**
     * The order matches the descriptor's indexes: Int for value, String for offset,
     * SectionedPayload.serializers[2] for sections, and serializers[3] made nullable for version.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        SectionedPayload.serializers[2],
        (SectionedPayload.serializers[3] as KSerializer<SerializableEntity>).nullable,
    )

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SectionedPayload) {
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(descriptor, 0, value.value)
            encodeStringElement(descriptor, 1, value.offset)
            encodeSerializableElement(descriptor, 2, SectionedPayload.serializers[2] as KSerializer<Map<*, *>>, value.sections)
            // version is written when it is non-null, or when the format asks for default values
            // through shouldEncodeElementDefault; otherwise a null version is left out of the
            // output entirely.
            if (shouldEncodeElementDefault(descriptor, 3) || value.version != null) {
                encodeNullableSerializableElement(descriptor, 3, SectionedPayload.serializers[3] as KSerializer<SerializableEntity>, value.version)
            }
        }.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SectionedPayload {
        // Bits 1, 2, 4 and 8 mark value, offset, sections and version; an input without version
        // ends with seen = 1 | 2 | 4 = 7 and version still null.
        var seen = 0
        // code holds element 0 (value) and stays 0 until read, because an Int has no null to start
        // from.
        var code = 0
        var offset: String? = null
        var sections: Map<*, *>? = null
        var version: SerializableEntity? = null
        decoder.beginStructure(descriptor).apply {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { code = decodeIntElement(descriptor, 0); seen = seen or 1 }
                    1 -> { offset = decodeStringElement(descriptor, 1); seen = seen or 2 }
                    2 -> {
                        sections = decodeSerializableElement(descriptor, 2, SectionedPayload.serializers[2] as KSerializer<Map<*, *>>, sections)
                        seen = seen or 4
                    }
                    3 -> {
                        // The version read so far (null until this element appears) is passed as
                        // the previous value; a JSON null here gives a null version but still sets
                        // bit 8.
                        version = decodeNullableSerializableElement(descriptor, 3, SectionedPayload.serializers[3] as KSerializer<SerializableEntity>, version)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }.endStructure(descriptor)
        // Unlike the KeyedPayload call, the mask comes first here, ahead of the fields in
        // descriptor order.
        return SectionedPayload(seen, code, offset, sections, version)
    }

    companion object {
        @JvmField
        val instance = MapSerializer()
    }
}
