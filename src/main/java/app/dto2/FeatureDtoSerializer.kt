/*
 * Converts FeatureDto through kotlinx.serialization's internal plugin classes, with six optional
 * elements: id as a nullable Long, and slug, label, value, label_l1 and value_l1 as nullable
 * strings. Element indices 0 to 5 tie the descriptor, childSerializers, serialize and deserialize
 * together, so a field that is added or moved must change in all four places. Encoding writes the
 * non-null fields in index order. Decoding accepts them in any order and leaves the rest null
 * before calling the constructor.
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

object FeatureDtoSerializer : GeneratedSerializer<FeatureDto> {
    /**
     * The element count 6 has to match the six addElement calls below. Each element is flagged
     * optional, so no key is required on input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "telvoza.data.dto.response.FeatureDto",
        this,
        6
    ).apply {
        addElement("id", true)
        addElement("slug", true)
        addElement("label", true)
        addElement("value", true)
        // The snake_case input keys label_l1 and value_l1 reach the labelL1 and valueL1 properties
        // through indices 4 and 5, not through a name match.
        addElement("label_l1", true)
        addElement("value_l1", true)
    }

    /**
     * Entry order follows the element indices. The nullable wrappers let an explicit null on input
     * decode to a null field.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun serialize(encoder: Encoder, value: FeatureDto) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // A null field is omitted unless output.shouldEncodeElementDefault(descriptor, 0) requires encoding defaults; decoding
        // an omitted field restores null, so round trips hold.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.id)
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.slug != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.slug)
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.label != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.label)
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || value.value != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.value)
        }

        if (output.shouldEncodeElementDefault(descriptor, 4) || value.labelL1 != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.labelL1)
        }

        if (output.shouldEncodeElementDefault(descriptor, 5) || value.valueL1 != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.valueL1)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FeatureDto {
        val descriptor = descriptor
        val fromDecoder = decoder.beginStructure(descriptor)
        var shouldDecode = true
        var encodeMask = 0

        var id: Long? = null
        var slug: String? = null
        var label: String? = null
        var value: String? = null
        var labelL1: String? = null
        var valueL1: String? = null

        // Worked case: input {"slug":"a","value_l1":"b"} gives index 1, then 5, then -1. That
        // leaves slug as "a", valueL1 as "b" and the other four fields null.
        while (shouldDecode) {
            // An index outside 0 to 5 throws UnknownFieldException instead of being skipped.
            when (val index = fromDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    id = fromDecoder.decodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
                    encodeMask = encodeMask or 1
                }

                1 -> {
                    slug = fromDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, slug)
                    encodeMask = encodeMask or 2
                }

                2 -> {
                    label = fromDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, label)
                    encodeMask = encodeMask or 4
                }

                3 -> {
                    value = fromDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, value)
                    encodeMask = encodeMask or 8
                }

                4 -> {
                    labelL1 = fromDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, labelL1)
                    encodeMask = encodeMask or 0x10
                }

                5 -> {
                    valueL1 = fromDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, valueL1)
                    encodeMask = encodeMask or 0x20
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure closes the structure on the decoder after the loop and before the object is
        // built, including when some fields were absent.
        fromDecoder.endStructure(descriptor)

        return FeatureDto(
            id = id,
            slug = slug,
            label = label,
            value = value,
            labelL1 = labelL1,
            valueL1 = valueL1
        )
    }
}
