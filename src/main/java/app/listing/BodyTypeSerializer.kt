/*
 * Converts BodyType to and from any kotlinx.serialization format as a five-element structure of
 * id, slug, label, value and imageRes, all nullable. The descriptor fixes each element's index and
 * name, and childSerializers lists their serializers in that same index order. Both serialize and
 * deserialize address elements by these indices, so all three places must stay aligned when a
 * field is added or moved. The file-level suppression lets it reference
 * PluginGeneratedSerialDescriptor, which the library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BodyTypeSerializer : GeneratedSerializer<BodyType> {
    /**
     * Formats see this serial name as the type's name; the final 5 is the element count and must
     * match the addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.domain.BodyType", BodyTypeSerializer, 5).apply {
        // Passing true marks each element optional, so input that lacks a key still decodes and
        // leaves that property null.
        addElement("id", true)
        addElement("slug", true)
        addElement("label", true)
        addElement("value", true)
        addElement("imageRes", true)
    }

    /**
     * Element serializers in descriptor index order: indices 0 and 4 are nullable Int, and 1 to 3
     * are nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: BodyType) {
        val output = encoder.beginStructure(descriptor)
        // A null element is written only when the format asks for defaults; with Json and
        // encodeDefaults off, BodyType(id = 3, others null) encodes as {"id":3}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.slug != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.slug)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.label != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.label)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.value != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.value)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.imageRes != null) {
            output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.imageRes)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BodyType {
        val input = decoder.beginStructure(descriptor)
        var flags = 0
        var id: Int? = null
        var imageRes: Int? = null
        var slug: String? = null
        var label: String? = null
        var value: String? = null
        var decoding = true
        while (decoding) {
            // decodeElementIndex yields elements in input order, which may differ from index
            // order, and returns -1 (DECODE_DONE) once the structure ends; any index outside 0 to
            // 4 throws.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    flags = flags or 1
                    id = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
                }
                1 -> {
                    flags = flags or 2
                    slug = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), slug)
                }
                2 -> {
                    flags = flags or 4
                    label = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), label)
                }
                3 -> {
                    flags = flags or 8
                    value = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), value)
                }
                4 -> {
                    flags = flags or 16
                    imageRes = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), imageRes)
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        // The loop must finish before endStructure, so the decoder finishes reading the structure
        // before the object is built.
        input.endStructure(descriptor)
        // Named arguments, since the locals were declared in another order than the constructor's.
        return BodyType(id = id, slug = slug, label = label, value = value, imageRes = imageRes)
    }
}
