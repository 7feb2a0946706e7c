/*
 * Converts TrucheckDto to and from two optional nullable booleans keyed is_applied and
 * is_applicable. Unlike the serializers that carry lists, it needs no lazy table, because both
 * elements use BooleanSerializer directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TrucheckDtoSerializer : GeneratedSerializer<TrucheckDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.TrucheckDto", this, 2).apply {
            addElement("is_applied", true)
            addElement("is_applicable", true)
        }

    /**
     * Index 0 is is_applied and index 1 is is_applicable; this order must match the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer.nullable, BooleanSerializer.nullable)

    override fun deserialize(decoder: Decoder): TrucheckDto {
        val composite = decoder.beginStructure(descriptor)
        var flag: Boolean? = null
        var reading = true
        // Bit mask of the elements present in the input.
        var i = 0
        var flag2: Boolean? = null
        while (reading) {
            val v = composite.decodeElementIndex(descriptor)
            // Any index other than 0, 1 or the end marker -1 throws UnknownFieldException.
            when (v) {
                -1 -> reading = false
                0 -> {
                    // flag takes is_applied and flag2 takes is_applicable, and the two keys may
                    // arrive in either order.
                    flag = composite.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, flag)
                    i = i or 1
                }
                1 -> {
                    flag2 = composite.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, flag2)
                    i = i or 2
                }
                else -> throw UnknownFieldException(v)
            }
        }
        composite.endStructure(descriptor)
        // A present key keeps the decoded value, even when it is null; an absent one stays null.
        return TrucheckDto(flag, flag2)
    }

    override fun serialize(encoder: Encoder, value: TrucheckDto) {
        val isApplicable = value.isApplicable
        val isApplied = value.isApplied
        // The structure opens before either element and closes after both, and the elements go out
        // in index order 0 then 1.
        val composite = encoder.beginStructure(descriptor)
        // With defaults off, isApplied = true and isApplicable = null write only is_applied. When
        // the format encodes defaults, both keys are written, the second as null.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || isApplied != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, isApplied)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || isApplicable != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, isApplicable)
        }
        composite.endStructure(descriptor)
    }
}
