/*
 * Encodes DeleteListingRequestDto as a two-field structure, reason_id as an int and reason_text as
 * a string, and decodes it back. Decoding loops over the indexes the decoder reports, sets one bit
 * per field in seen, and ends by calling the DTO's checking constructor. A body missing either
 * field therefore fails there instead of yielding a default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor

internal object DeleteListingRequestDtoSerializer : GeneratedSerializer<DeleteListingRequestDto> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "mylisting.data.dto.request.DeleteListingRequestDto",
        this,
        2
    ).also {
        // Both elements are registered as required, in index order 0 then 1.
        it.addElement("reason_id", false)
        it.addElement("reason_text", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Array order matches the descriptor's element indexes.
        return arrayOf<KSerializer<*>>(IntSerializer, StringSerializer)
    }

    public override fun serialize(encoder: Encoder, value: DeleteListingRequestDto) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Fields are written in index order, using primitive element calls rather than child
        // serializers.
        compositeOutput.encodeIntElement(descriptor, 0, value.reasonId)
        compositeOutput.encodeStringElement(descriptor, 1, value.reasonText)
        compositeOutput.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): DeleteListingRequestDto {
        val compositeInput = decoder.beginStructure(descriptor)
        var reasonText: String? = null
        var decoding = true
        // Bit mask of the fields that were read
        var seen = 0
        // Starts at 0; if reason_id never arrives, bit 0 stays clear and the constructor throws,
        // so this value is never returned.
        var reasonId = 0

        while (decoding) {
            val index = compositeInput.decodeElementIndex(descriptor)
            // Index -1 is DECODE_DONE and ends the loop; an index outside 0 and 1 throws
            // UnknownFieldException.
            when (index) {
                -1 -> decoding = false
                0 -> {
                    reasonId = compositeInput.decodeIntElement(descriptor, 0)
                    // OR keeps earlier bits: reading reason_text then reason_id gives 2 then 3,
                    // matching the required mask.
                    seen = seen or 1
                }
                1 -> {
                    reasonText = compositeInput.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeInput.endStructure(descriptor)
        // The mask travels to the constructor, which does the missing-field check.
        return DeleteListingRequestDto(seen, reasonId, reasonText)
    }
}
