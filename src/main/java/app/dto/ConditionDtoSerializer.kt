/*
 * Reads and writes ConditionDto as a structure of six optional, nullable elements keyed by index 0
 * to 5. serialize writes only the non-null fields unless the format asks for defaults. deserialize
 * collects fields into locals and records in a bitmask which indices arrived. It then fills a
 * newly constructed ConditionDto through its mutable properties. The descriptor, childSerializers
 * and both index chains must keep the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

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
object ConditionDtoSerializer : GeneratedSerializer<ConditionDto> {
    /**
     * The serial name is the literal string given, not derived from the app.dto package, and the
     * element count of 6 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.model.ConditionDto", this, 6).apply {
            // Every element is optional, so a missing key leaves its field null instead of failing
            // the decode.
            addElement("id", isOptional = true)
            addElement("slug", isOptional = true)
            addElement("label", isOptional = true)
            addElement("value", isOptional = true)
            addElement("label_l1", isOptional = true)
            addElement("value_l1", isOptional = true)
        }

    /**
     * Element serializers in descriptor index order: index 0 is Int, indices 1 to 5 are String,
     * and all are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable, String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: ConditionDto) {
        val output = encoder.beginStructure(descriptor)
        // A null field is skipped unless the format encodes defaults; with a default Json
        // instance, a DTO holding only slug "a" becomes {"slug":"a"}.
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
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.labelL1 != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.labelL1)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.valueL1 != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.valueL1)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ConditionDto {
        val input = decoder.beginStructure(descriptor)
        // Bitmask of decoded indices, with bit 0x1 for index 0 up to 0x20 for index 5.
        var seen = 0
        var id: Int? = null
        var slug: String? = null
        var label: String? = null
        var value: String? = null
        var labelL1: String? = null
        var valueL1: String? = null
        var shouldDecode = true
        while (shouldDecode) {
            // -1 means the structure has no more elements; an index outside 0 to 5 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    // The current value is passed as the previous value; when a key repeats, the
                    // local ends up holding the later decoded value.
                    id = input.decodeNullableSerializableElement(
                        descriptor, 0, Int.serializer(), id
                    )
                    seen = seen or 0x1
                }
                1 -> {
                    slug = input.decodeNullableSerializableElement(
                        descriptor, 1, String.serializer(), slug
                    )
                    seen = seen or 0x2
                }
                2 -> {
                    label = input.decodeNullableSerializableElement(
                        descriptor, 2, String.serializer(), label
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    value = input.decodeNullableSerializableElement(
                        descriptor, 3, String.serializer(), value
                    )
                    seen = seen or 0x8
                }
                4 -> {
                    labelL1 = input.decodeNullableSerializableElement(
                        descriptor, 4, String.serializer(), labelL1
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    valueL1 = input.decodeNullableSerializableElement(
                        descriptor, 5, String.serializer(), valueL1
                    )
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Requires ConditionDto to have a no-argument constructor and settable properties.
        val result = ConditionDto()
        // An element never seen yields null; for input {"id":3} seen is 0x1, so id is 3 and the
        // other five fields are null.
        result.id = if ((seen and 0x1) == 0) null else id
        result.slug = if ((seen and 0x2) == 0) null else slug
        result.label = if ((seen and 0x4) == 0) null else label
        result.value = if ((seen and 0x8) == 0) null else value
        result.labelL1 = if ((seen and 0x10) == 0) null else labelL1
        result.valueL1 = if ((seen and 0x20) == 0) null else valueL1
        return result
    }
}
