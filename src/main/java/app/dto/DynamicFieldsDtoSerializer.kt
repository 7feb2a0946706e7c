/*
 * Encodes and decodes DynamicFields as a structure of five elements, every one of them optional.
 * The two list elements use serializers taken from positions 0 and 1 of DynamicFields.serializers.
 * The three remaining elements are nullable Ints. serialize skips any element equal to its default
 * (an empty list or null) unless the encoder asks for defaults. deserialize collects whatever
 * elements appear, replaces absent lists with empty ones and leaves absent numbers null. Indices 0
 * to 4 must match across the descriptor, childSerializers, serialize and deserialize.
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

object DynamicFieldsDtoSerializer : GeneratedSerializer<DynamicFields> {
    /**
     * The serial names use snake_case, such as highlighted_points and min_installment. The encoded
     * names therefore differ from the property names they map to.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.model.DynamicFieldsDto",
        this,
        5
    ).apply {
        addElement("features", isOptional = true)
        addElement("highlighted_points", isOptional = true)
        addElement("min_installment", isOptional = true)
        addElement("min_deposit", isOptional = true)
        addElement("duration", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each entry of DynamicFields.serializers is read through .value. Entries 0 and 1 must be
        // the list serializers for features and highlightedPoints respectively, in that order.
        val serializers = DynamicFields.serializers
        return arrayOf(
            serializers[0].value, serializers[1].value, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: DynamicFields) {
        val serializers = DynamicFields.serializers
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)

        // Element 0 is written when features is not an empty list, or whenever the format requests
        // default values. For example, an empty features list is omitted when defaults are not
        // encoded.
        if (output.shouldEncodeElementDefault(localDesc, 0) || value.features != emptyList<FeaturesDto>()) {
            output.encodeSerializableElement(
                localDesc, 0, serializers[0].value, value.features
            )
        }
        if (output.shouldEncodeElementDefault(localDesc, 1) || value.highlightedPoints != emptyList<HighlightedPointsDto>()) {
            output.encodeSerializableElement(
                localDesc, 1, serializers[1].value, value.highlightedPoints
            )
        }
        // For the nullable Ints, null counts as the default. A value such as 12 is always written,
        // while null is written only when the format asks for defaults.
        if (output.shouldEncodeElementDefault(localDesc, 2) || value.minInstallment != null) {
            output.encodeNullableSerializableElement(
                localDesc, 2, Int.serializer(), value.minInstallment
            )
        }
        if (output.shouldEncodeElementDefault(localDesc, 3) || value.minDeposit != null) {
            output.encodeNullableSerializableElement(
                localDesc, 3, Int.serializer(), value.minDeposit
            )
        }
        if (output.shouldEncodeElementDefault(localDesc, 4) || value.duration != null) {
            output.encodeNullableSerializableElement(
                localDesc, 4, Int.serializer(), value.duration
            )
        }
        output.endStructure(localDesc)
    }

    override fun deserialize(decoder: Decoder): DynamicFields {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        val serializers = DynamicFields.serializers

        // The lists start as null rather than empty so that absence stays visible until the end,
        // where any missing list becomes an empty one.
        var features: List<FeaturesDto>? = null
        var highlightedPoints: List<HighlightedPointsDto>? = null
        var minInstallment: Int? = null
        var minDeposit: Int? = null
        var duration: Int? = null
        var isRunning = true

        while (isRunning) {
            val index = input.decodeElementIndex(localDesc)
            // Each branch passes the current value as the previous value, so the decoder receives
            // what was read before for that element. For the Ints, an explicit null in the input
            // leaves the field null.
            when (index) {
                // The cast is unchecked; it relies on serializers[0] producing a List of FeaturesDto.
                0 -> features = input.decodeSerializableElement(
                    localDesc, 0, serializers[0].value, features
                ) as List<FeaturesDto>?
                1 -> highlightedPoints = input.decodeSerializableElement(
                    localDesc, 1, serializers[1].value, highlightedPoints
                ) as List<HighlightedPointsDto>?
                2 -> minInstallment = input.decodeNullableSerializableElement(
                    localDesc, 2, Int.serializer(), minInstallment
                )
                3 -> minDeposit = input.decodeNullableSerializableElement(
                    localDesc, 3, Int.serializer(), minDeposit
                )
                4 -> duration = input.decodeNullableSerializableElement(
                    localDesc, 4, Int.serializer(), duration
                )
                -1 -> isRunning = false
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed once -1 ends the loop, before the object is built.
        input.endStructure(localDesc)
        // Lists that were not present fall back to their empty default
        return DynamicFields(
            features = features ?: emptyList(),
            highlightedPoints = highlightedPoints ?: emptyList(),
            minInstallment = minInstallment,
            minDeposit = minDeposit,
            duration = duration
        )
    }
}
