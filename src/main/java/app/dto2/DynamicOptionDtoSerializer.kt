/*
 * Reads and writes DynamicOptionDto as an object with six optional keys: a Long id and five
 * strings. The descriptor fixes each key's index from 0 to 5, and both methods rely on these
 * indices. deserialize asks the decoder for the next element index until it returns -1, stores
 * each decoded value by index, and then builds the DTO. serialize writes each element only when it
 * is non-null or the encoder asks for defaults. The file-level suppression and the opt-in give
 * access to internal kotlinx types such as GeneratedSerializer and
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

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

@OptIn(InternalSerializationApi::class)
object DynamicOptionDtoSerializer : GeneratedSerializer<DynamicOptionDto> {
    /**
     * The order of the addElement calls sets the indices 0 to 5. Reordering them would pair keys
     * with the wrong branches in deserialize and serialize. Because every element is optional, an
     * absent key is not an error.
     */
    override val descriptor: SerialDescriptor = run {
            // The count of 6 must match the number of addElement calls. The string is the serial
            // name, which is independent of this Kotlin package.
            val serialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.DynamicOptionDto", this, 6)
            serialDescriptor.addElement("id", isOptional = true)
            serialDescriptor.addElement("slug", isOptional = true)
            serialDescriptor.addElement("label", isOptional = true)
            serialDescriptor.addElement("value", isOptional = true)
            serialDescriptor.addElement("label_l1", isOptional = true)
            serialDescriptor.addElement("value_l1", isOptional = true)
            serialDescriptor
        }

    /**
     * The entries follow descriptor index order: index 0 is the Long id, and indices 1 to 5 are
     * nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): DynamicOptionDto {
        val descriptor2 = descriptor
        val composite = decoder.beginStructure(descriptor2)
        var id: Long? = null
        var slug: String? = null
        var label: String? = null
        var `value`: String? = null
        var labelL1: String? = null
        var valueL1: String? = null
        var decodeSequentially = true
        // Each bit records which element index was read
        var totalMask = 0

        // The loop runs until decodeElementIndex returns -1, which signals the end of the object.
        // Any index above 5 falls to UnknownFieldException.
        while (decodeSequentially) {
            when (val decodeElementIndex = composite.decodeElementIndex(descriptor2)) {
                -1 -> decodeSequentially = false
                0 -> {
                    // The current value is passed as the previous value, so a key that appears
                    // twice ends up holding the later value.
                    id = composite.decodeNullableSerializableElement(descriptor2, 0, Long.serializer(), id)
                    totalMask = totalMask or 1
                }
                1 -> {
                    slug = composite.decodeNullableSerializableElement(descriptor2, 1, String.serializer(), slug)
                    totalMask = totalMask or 2
                }
                2 -> {
                    label = composite.decodeNullableSerializableElement(descriptor2, 2, String.serializer(), label)
                    totalMask = totalMask or 4
                }
                3 -> {
                    `value` = composite.decodeNullableSerializableElement(descriptor2, 3, String.serializer(), `value`)
                    totalMask = totalMask or 8
                }
                4 -> {
                    labelL1 = composite.decodeNullableSerializableElement(descriptor2, 4, String.serializer(), labelL1)
                    totalMask = totalMask or 16
                }
                5 -> {
                    valueL1 = composite.decodeNullableSerializableElement(descriptor2, 5, String.serializer(), valueL1)
                    totalMask = totalMask or 32
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        // endStructure closes the object and must follow the loop, before the DTO is returned.
        composite.endStructure(descriptor2)
        // For an empty object every field keeps its null default.
        return DynamicOptionDto(id, slug, label, `value`, labelL1, valueL1)
    }

    /**
     * Fields are written in index order, from id through value_l1.
     */
    override fun serialize(encoder: Encoder, value: DynamicOptionDto) {
        val descriptor2 = descriptor
        val composite = encoder.beginStructure(descriptor2)
        // Null elements are written only when the encoder asks for defaults
        if (composite.shouldEncodeElementDefault(descriptor2, 0) || value.id != null) {
            // If id is null and the encoder does not encode defaults, the id key is left out. If
            // defaults are encoded, the key is written with null.
            composite.encodeNullableSerializableElement(descriptor2, 0, Long.serializer(), value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 1) || value.slug != null) {
            composite.encodeNullableSerializableElement(descriptor2, 1, String.serializer(), value.slug)
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 2) || value.label != null) {
            composite.encodeNullableSerializableElement(descriptor2, 2, String.serializer(), value.label)
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 3) || value.value != null) {
            composite.encodeNullableSerializableElement(descriptor2, 3, String.serializer(), value.value)
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 4) || value.labelL1 != null) {
            composite.encodeNullableSerializableElement(descriptor2, 4, String.serializer(), value.labelL1)
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 5) || value.valueL1 != null) {
            composite.encodeNullableSerializableElement(descriptor2, 5, String.serializer(), value.valueL1)
        }
        // Closes the object opened by beginStructure.
        composite.endStructure(descriptor2)
    }
}
