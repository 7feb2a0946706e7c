/*
 * Encodes and decodes HighlightedPointsDto as a structure of three optional, nullable strings
 * named slug, label and label_l1. serialize writes an element only when it is non-null or when the
 * encoder asks for default values, so a DTO with all fields null can produce an empty structure.
 * deserialize accepts elements in any order, leaves any absent element null, and throws on indices
 * it does not know. Indices 0 to 2 tie the descriptor, childSerializers, serialize and deserialize
 * together and must stay aligned.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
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

object HighlightedPointsDtoSerializer : GeneratedSerializer<HighlightedPointsDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.model.HighlightedPointsDto",
        this,
        3
    ).apply {
        // Every element is marked optional. This matches deserialize, which builds the DTO without
        // any required-field check.
        addElement("slug", isOptional = true)
        addElement("label", isOptional = true)
        // The encoded name label_l1 maps to the property labelL1.
        addElement("label_l1", isOptional = true)
    }

    /**
     * Each element is a nullable String, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: HighlightedPointsDto) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)

        // Example: slug = "x" is always written. slug = null is skipped unless defaults are
        // encoded, in which case an explicit null is written.
        if (output.shouldEncodeElementDefault(localDesc, 0) || value.slug != null) {
            output.encodeNullableSerializableElement(
                localDesc,
                0,
                String.serializer(),
                value.slug
            )
        }
        if (output.shouldEncodeElementDefault(localDesc, 1) || value.label != null) {
            output.encodeNullableSerializableElement(
                localDesc,
                1,
                String.serializer(),
                value.label
            )
        }
        if (output.shouldEncodeElementDefault(localDesc, 2) || value.labelL1 != null) {
            output.encodeNullableSerializableElement(
                localDesc,
                2,
                String.serializer(),
                value.labelL1
            )
        }
        output.endStructure(localDesc)
    }

    override fun deserialize(decoder: Decoder): HighlightedPointsDto {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)

        // The locals start as null, which is also the DTO's value for any element absent from the
        // input.
        var slug: String? = null
        var label: String? = null
        var labelL1: String? = null
        var isRunning = true

        while (isRunning) {
            val index = input.decodeElementIndex(localDesc)
            when (index) {
                // The current value is passed in as the previous value, and a null in the input is
                // accepted for any of the three elements.
                0 -> slug = input.decodeNullableSerializableElement(
                    localDesc,
                    0,
                    String.serializer(),
                    slug
                )
                1 -> label = input.decodeNullableSerializableElement(
                    localDesc,
                    1,
                    String.serializer(),
                    label
                )
                2 -> labelL1 = input.decodeNullableSerializableElement(
                    localDesc,
                    2,
                    String.serializer(),
                    labelL1
                )
                -1 -> isRunning = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // No missing-field check is needed here, because all three elements are optional.
        return HighlightedPointsDto(
            slug = slug,
            label = label,
            labelL1 = labelL1
        )
    }
}
