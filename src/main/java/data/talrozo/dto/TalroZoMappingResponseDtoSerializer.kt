/*
 * Encodes and decodes TalroZoMappingResponseDto, the outermost structure. Decoding element 0 runs
 * the list serializer from the DTO's companion. That serializer runs
 * TalroZoMappingItemDtoSerializer for each item, and so on down through dispositions, flags,
 * reasons and listing actions. Element 1 is a nullable Boolean. A response with neither key
 * decodes to both properties null, with no error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.talrozo.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TalroZoMappingResponseDtoSerializer : GeneratedSerializer<TalroZoMappingResponseDto> {

    /**
     * The key permitted_actions_mapping sits at index 0 and maps to talroZoMapping. Its position
     * must agree with index 0 of the companion array.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("data.talrozo.dto.TalroZoMappingResponseDto", this, 2).apply {
            addElement("permitted_actions_mapping", true)
            addElement("success", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = TalroZoMappingResponseDto.childSerializers
        return arrayOf(
            childSerializers[0]!!.value.nullable,
            Boolean.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: TalroZoMappingResponseDto) {
        val output = encoder.beginStructure(descriptor)
        val childSerializers = TalroZoMappingResponseDto.childSerializers
        // If talroZoMapping is null and success is false, a format that skips defaults writes only
        // success.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.talroZoMapping != null) {
            output.encodeNullableSerializableElement(descriptor, 0, childSerializers[0]!!.value, value.talroZoMapping)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.success != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.success)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TalroZoMappingResponseDto {
        val input = decoder.beginStructure(descriptor)
        val childSerializers = TalroZoMappingResponseDto.childSerializers
        var doDecode = true
        var index: Int
        var slot0: List<TalroZoMappingItemDto>? = null // talroZoMapping
        var slot1: Boolean? = null // success

        while (doDecode) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> doDecode = false
                // The whole nested list is decoded in this one call, and an UnknownFieldException
                // from any nested serializer propagates out of this method.
                0 -> slot0 = input.decodeNullableSerializableElement(descriptor, 0, childSerializers[0]!!.value, slot0)
                1 -> slot1 = input.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), slot1)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return TalroZoMappingResponseDto(
            talroZoMapping = slot0,
            success = slot1
        )
    }
}
