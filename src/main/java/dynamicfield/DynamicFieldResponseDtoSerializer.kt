/*
 * Serializes DynamicFieldResponseDto with two optional elements: dynamic_fields at index 0 and
 * success at index 1. The list serializer is taken from the DTO's companion table, and its lazy
 * value is read on each use; success uses the nullable Boolean serializer. Encoding omits elements
 * that equal their defaults unless the encoder asks for defaults. Decoding records which keys
 * appeared in a bitmask and fills in missing ones with the same defaults the data class declares.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dynamicfield

import java.util.ArrayList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DynamicFieldResponseDtoSerializer : GeneratedSerializer<DynamicFieldResponseDto> {
    override val descriptor: SerialDescriptor

    init {
        // Both elements are marked optional (true), so a payload without either key still decodes.
        val serialDescriptor = PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.dynamicfield.DynamicFieldResponseDto", DynamicFieldResponseDtoSerializer, 2)
        serialDescriptor.addElement("dynamic_fields", true)
        serialDescriptor.addElement("success", true)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Reading value creates the ArrayListSerializer on first access; the !! holds because slot
        // 0 of the companion table is a lazy, not null.
        val serializers = DynamicFieldResponseDto.childSerializers
        return arrayOf(
            serializers[0]!!.value as KSerializer<Any?>,
            BooleanSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: DynamicFieldResponseDto) {
        val output = encoder.beginStructure(descriptor)
        val serializers = DynamicFieldResponseDto.childSerializers

        // The list is omitted when it equals the default empty list, unless shouldEncodeElementDefault says defaults must
        // be encoded.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.dynamicFields != arrayListOf<DynamicFieldDto>()) {
            output.encodeSerializableElement(
                descriptor,
                0,
                serializers[0]!!.value as KSerializer<Any?>,
                value.dynamicFields
            )
        }
        // success is written only when non-null or when shouldEncodeElementDefault asks for defaults, mirroring the null
        // default on decode.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.success != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                BooleanSerializer,
                value.success
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DynamicFieldResponseDto {
        val input = decoder.beginStructure(descriptor)
        val serializers = DynamicFieldResponseDto.childSerializers

        // Bit 0 marks dynamic_fields as seen and bit 1 marks success as seen; for example, input
        // holding only success gives bitMask 0b10.
        var bitMask = 0
        var dynamicFields: ArrayList<DynamicFieldDto>? = null
        var success: Boolean? = null

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    // decodeSerializableElement is used rather than decodeNullableSerializableElement because the list element is not nullable.
                    dynamicFields =
                        input.decodeSerializableElement(
                            descriptor,
                            0,
                            serializers[0]!!.value as KSerializer<Any?>,
                            dynamicFields
                        ) as ArrayList<DynamicFieldDto>?
                    bitMask = bitMask or 1
                }

                1 -> {
                    success = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        BooleanSerializer,
                        success
                    ) as Boolean?
                    bitMask = bitMask or (1 shl 1)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The no-argument constructor supplies defaults, which the branches below then overwrite.
        val result = DynamicFieldResponseDto()

        // bitMask bit 0 corresponds to dynamicFields
        if ((bitMask and 0b1) == 0) {
            result.dynamicFields = arrayListOf()
        } else {
            // Bit 0 set means decodeSerializableElement stored a non-null list, so the !! holds.
            result.dynamicFields = dynamicFields!!
        }

        // bitMask bit 1 corresponds to success
        if ((bitMask shr 0b1 and 0b1) == 0) {
            result.success = null
        } else {
            // With bitMask 0b10, (0b10 shr 1) and 1 is 1, so the decoded success is kept here,
            // even if the payload held an explicit null.
            result.success = success
        }

        return result
    }

}
