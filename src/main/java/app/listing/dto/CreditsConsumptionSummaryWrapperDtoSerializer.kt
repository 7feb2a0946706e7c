/*
 * Converts CreditsConsumptionSummaryWrapperDto to and from a structured format through
 * kotlinx.serialization's encoder and decoder, using one optional element under the key "brarotia"
 * that holds a nullable CreditsConsumptionDto. serialize writes that element only when it is set
 * or when the format asks for defaults. deserialize reads keys until the decoder reports the end,
 * then builds the wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

object CreditsConsumptionSummaryWrapperDtoSerializer : GeneratedSerializer<CreditsConsumptionSummaryWrapperDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mylisting.data.dto.response.CreditsConsumptionSummaryWrapperDto", this, 1).apply {
            // Marked optional, so input without this key decodes to a wrapper whose summary is
            // null instead of failing.
            addElement("brarotia", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(CreditsConsumptionDto.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: CreditsConsumptionSummaryWrapperDto) {
        val summary = value.summary
        val descriptor = this.descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        // A null summary is skipped unless the format is set to encode default values; with Json's
        // encodeDefaults off, the output is an empty object.
        if (encoder2.shouldEncodeElementDefault(descriptor, 0) || summary != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 0, CreditsConsumptionDto.serializer(), summary)
        }
        encoder2.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CreditsConsumptionSummaryWrapperDto {
        var summary: CreditsConsumptionDto? = null
        val descriptor = this.descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        var decoded = true
        while (decoded) {
            val element = decoder2.decodeElementIndex(descriptor)
            if (element != -1) {
                summary = if (element == 0) {
                    decoder2.decodeNullableSerializableElement(descriptor, 0, CreditsConsumptionDto.serializer(), summary)
                } else {
                    // The descriptor has a single element, so any index other than 0 or -1 ends
                    // decoding with UnknownFieldException.
                    throw UnknownFieldException(element)
                }
            } else {
                decoded = false
            }
        }
        decoder2.endStructure(descriptor)
        return CreditsConsumptionSummaryWrapperDto(summary)
    }
}
