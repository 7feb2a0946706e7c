/*
 * Converts DynamicFieldOption to and from any kotlinx.serialization format as a structure of nine
 * indexed elements. The descriptor fixes each element's name and index, childSerializers gives the
 * element types in the same order, and serialize and deserialize address elements by those
 * indices, so all four must change together. Element 8 is delegated to DynamicSectionSerializer.
 * Decoding records each index it reads in a bitmask and fails if any of the nine was never read.
 * The file-level suppression lets the code reference internal library members such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package postad

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DynamicFieldOptionSerializer : GeneratedSerializer<DynamicFieldOption> {
    /**
     * Passing this lets the descriptor take its element descriptors from childSerializers. Every
     * element is added as non-optional, which is why the 511 check in deserialize requires all
     * nine keys.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("postlisting.domain.model.postad.DynamicFieldOption", this, 9).apply {
        addElement("id", false)
        addElement("label", false)
        addElement("labelL1", false)
        addElement("keyName", false)
        addElement("colorHexCode", false)
        addElement("value", false)
        addElement("valueL1", false)
        addElement("slug", false)
        addElement("dynamicSection", false)
    }

    /**
     * Each entry is nullable to match the property types, and its position in this array is its
     * element index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            DynamicSectionSerializer.nullable
        )
    }

    /**
     * Writes the nine elements in index order and hands null values to the format as nulls instead
     * of skipping the call.
     */
    override fun serialize(encoder: Encoder, value: DynamicFieldOption) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.labelL1)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.keyName)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.colorHexCode)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.value)
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.valueL1)
        output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.slug)
        output.encodeNullableSerializableElement(descriptor, 8, DynamicSectionSerializer, value.dynamicSection)
        output.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the format yields them, so input keys need not follow
     * descriptor order.
     */
    override fun deserialize(decoder: Decoder): DynamicFieldOption {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        // Bit i is set when element i is read. For example, reading id, label and slug gives 1 or
        // 2 or 0x80 = 131.
        var seen = 0
        // Locals stay null for any element the loop never reaches, and the final check rejects
        // that case instead of building an option from them.
        var id: Int? = null
        var label: String? = null
        var labelL1: String? = null
        var keyName: String? = null
        var colorHexCode: String? = null
        var value: String? = null
        var valueL1: String? = null
        var slug: String? = null
        var dynamicSection: DynamicSection? = null
        var reading: Boolean = true
        while (reading) {
            // Any index other than -1 (DECODE_DONE) or 0 to 8 ends decoding with
            // UnknownFieldException.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // A key present with an explicit null still sets its bit, so null values pass
                    // the required-field check while absent keys do not.
                    id = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
                    seen = seen or 1
                }
                1 -> {
                    label = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), label)
                    seen = seen or 2
                }
                2 -> {
                    labelL1 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), labelL1)
                    seen = seen or 4
                }
                3 -> {
                    keyName = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), keyName)
                    seen = seen or 8
                }
                4 -> {
                    colorHexCode = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), colorHexCode)
                    seen = seen or 0x10
                }
                5 -> {
                    value = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), value)
                    seen = seen or 0x20
                }
                6 -> {
                    valueL1 = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), valueL1)
                    seen = seen or 0x40
                }
                7 -> {
                    slug = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), slug)
                    seen = seen or 0x80
                }
                8 -> {
                    dynamicSection = input.decodeNullableSerializableElement(descriptor, 8, DynamicSectionSerializer, dynamicSection)
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before validation, so a missing field is reported only after the
        // whole input object has been consumed.
        input.endStructure(descriptor)
        // all nine elements are required
        if (511 != (seen and 511)) {
            // For example, input without slug leaves seen = 511 − 128 = 383, and 383 and 511 = 383
            // ≠ 511, so this throws and names the missing elements from the mask and descriptor.
            throwMissingFieldException(seen, 511, descriptor)
        }
        // Arguments follow the constructor's parameter order, which matches the element order.
        return DynamicFieldOption(id, label, labelL1, keyName, colorHexCode, value, valueL1, slug, dynamicSection)
    }

}
