/*
 * Serializes ReportAdReasonsResponseDto as two optional elements, reasons and success. The reasons
 * list serializer comes from the DTO companion's lazy childSerializers array at index 0. That
 * index must stay in step with this descriptor, and the !! on it throws if the slot is null.
 * Encoding drops an empty reasons list and a null success unless the format wants defaults, and
 * decoding turns a missing reasons list into an empty one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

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

@OptIn(InternalSerializationApi::class)
object ReportAdReasonsResponseDtoSerializer : GeneratedSerializer<ReportAdReasonsResponseDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.ReportAdReasonsResponseDto", this, 2).apply {
            addElement("reasons", true)
            addElement("success", true)
        }

    /**
     * Reading the lazy value builds ListSerializer(ReportReasonItemDtoSerializer) on first use.
     * PUBLICATION mode lets several threads race to build it, but every caller gets the single
     * stored result.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ReportAdReasonsResponseDto.childSerializers[0]!!.value, Boolean.serializer().nullable)

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ReportAdReasonsResponseDto) {
        val reasons = value.reasons
        val success = value.success
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The list is compared by content. For example, reasons = emptyList() with success = true
        // encodes under a default Json as {"success":true}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || reasons != emptyList<ReportReasonItemDto>())
            output.encodeSerializableElement(descriptor, 0, ReportAdReasonsResponseDto.childSerializers[0]!!.value as KSerializer<List<ReportReasonItemDto>>, reasons)
        if (output.shouldEncodeElementDefault(descriptor, 1) || success != null)
            output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), success)
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ReportAdReasonsResponseDto {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var reasons: List<ReportReasonItemDto>? = null
        var success: Boolean? = null
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                // The cast is unchecked because the lazy slot is typed KSerializer<*>.
                0 -> reasons = input.decodeSerializableElement(descriptor, 0, ReportAdReasonsResponseDto.childSerializers[0]!!.value, reasons) as List<ReportReasonItemDto>
                1 -> success = input.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), success)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return ReportAdReasonsResponseDto(reasons ?: emptyList(), success)
    }
}
