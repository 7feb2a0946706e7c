/*
 * Converts CreditsConsumptionSummaryResponseDto to and from any kotlinx.serialization format by
 * hand, in the shape the serialization plugin produces, and the file-level suppression lets it use
 * the library's internal GeneratedSerializer and PluginGeneratedSerialDescriptor. The init block
 * builds a two-element descriptor once. Both serialize and deserialize fetch that descriptor
 * through e() and address elements by index: 0 for the wrapped summary and 1 for the success flag.
 * childSerializers must list the element serializers in that same index order, so reordering an
 * element means changing the descriptor, the array and both methods together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CreditsConsumptionSummaryResponseDtoSerializer : GeneratedSerializer<CreditsConsumptionSummaryResponseDto> {
    override val descriptor: SerialDescriptor

    init {
        // Each element is added with its optional flag set to true, so input that lacks either key
        // still decodes and simply leaves that field null.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.CreditsConsumptionSummaryResponseDto", this, 2)
        pluginGeneratedSerialDescriptor.addElement("credits_consumption_summary", true)
        pluginGeneratedSerialDescriptor.addElement("success", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both entries are nullable because either field may hold null, and their positions 0 and
        // 1 must match the descriptor's element indices.
        return arrayOf<KSerializer<*>>(CreditsConsumptionSummaryWrapperDtoSerializer.nullable, Boolean.serializer().nullable)
    }

    fun e(): SerialDescriptor {
        return descriptor
    }

    override fun serialize(encoder: Encoder, value: CreditsConsumptionSummaryResponseDto) {
        val serialDescriptor = e()
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Absent values are only written when the format asks for defaults
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.creditsConsumptionSummary != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, CreditsConsumptionSummaryWrapperDtoSerializer, value.creditsConsumptionSummary)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.success != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, Boolean.serializer(), value.success)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun deserialize(decoder: Decoder): CreditsConsumptionSummaryResponseDto {
        val serialDescriptor = e()
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var success: Boolean? = null
        // Bit 1 marks index 0 and bit 2 marks index 1.
        var seenMask = 0
        var creditsConsumptionSummaryWrapperDto: CreditsConsumptionSummaryWrapperDto? = null
        var decoding = true
        while (decoding) {
            // A return of -1 means the structure has no more elements, and formats may yield
            // indices in any order, so each branch is chosen by index rather than by reading
            // position.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                decoding = false
            } else if (index == 0) {
                // The value decoded so far is passed in as the previous value, so if a key
                // repeats, the later occurrence is read with the earlier one at hand and replaces
                // it.
                creditsConsumptionSummaryWrapperDto = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, CreditsConsumptionSummaryWrapperDtoSerializer, creditsConsumptionSummaryWrapperDto) as CreditsConsumptionSummaryWrapperDto?
                seenMask = seenMask or 1
            } else if (index != 1) {
                // Only indices 0 and 1 exist in this descriptor, so any other index stops decoding
                // with an UnknownFieldException.
                throw UnknownFieldException(index)
            } else {
                success = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, Boolean.serializer(), success) as Boolean?
                seenMask = seenMask or 2
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // A field whose key never appeared stays null; for example, input holding only
        // success=true yields a DTO with a null summary and success true.
        return CreditsConsumptionSummaryResponseDto(creditsConsumptionSummaryWrapperDto, success)
    }
}
