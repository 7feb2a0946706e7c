/*
 * Reads and writes DynamicDataDto as a structure with one optional element, "dynamic_fields",
 * whose value goes through DynamicFieldsDtoSerializer. The descriptor, childSerializers and both
 * methods must agree on index 0: serialize leaves the key out when it is null unless the encoder
 * asks for defaults, and deserialize leaves the property null when the key is absent. The
 * file-level suppression lets the file reference library declarations that the library keeps
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DynamicDataDtoSerializer : GeneratedSerializer<DynamicDataDto> {
    /**
     * Passing this lets the descriptor take its element descriptors from childSerializers. The
     * count, 1, must match the single addElement call.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.DynamicDataDto", this, 1).apply {
        addElement("dynamic_fields", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            DynamicFieldsDtoSerializer.nullable,
    )
    override fun serialize(encoder: Encoder, value: DynamicDataDto) {
        val dynamicFieldsDto = value.dynamicFieldsDto
        val compositeOutput = encoder.beginStructure(descriptor)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || dynamicFieldsDto != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 0,
                DynamicFieldsDtoSerializer, dynamicFieldsDto)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): DynamicDataDto {
        var dynamicFieldsDto: DynamicFieldsDto? = null
        val compositeInput = decoder.beginStructure(descriptor)
        while (true) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when(index) {
                -1 -> break
                // The value decoded so far is passed in as the previous value, so a repeated key
                // receives the earlier result. Any index other than 0 or the end marker -1 throws
                // UnknownFieldException.
                0 -> dynamicFieldsDto = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    DynamicFieldsDtoSerializer, dynamicFieldsDto)
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        return DynamicDataDto(
            dynamicFieldsDto = dynamicFieldsDto,
        )
    }
}
