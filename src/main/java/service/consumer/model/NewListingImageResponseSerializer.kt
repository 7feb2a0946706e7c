/*
 * Turns NewListingImageResponse to and from a two-element structure, "main" and "sizes", both
 * optional. Decoding never rejects missing elements: an absent main stays null and an absent sizes
 * becomes a fresh SizesDto(). The mask is used only to tell an absent sizes from an explicit null
 * one. Encoding skips each element that equals its default unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import app.dto.SizesDto
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object NewListingImageResponseSerializer : GeneratedSerializer<NewListingImageResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.NewListingImageResponse", this, 2).apply {
            addElement("main", isOptional = true)
            addElement("sizes", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer().nullable,
            SizesDto.serializer().nullable
        )
    }

    /**
     * Unlike the serializers with required elements, no missing-field check follows the loop.
     */
    override fun deserialize(decoder: Decoder): NewListingImageResponse {
        var bitMask0 = 0
        val localDesc = descriptor
        var local0: Boolean? = null
        var local1: SizesDto? = null
        val inputClassDesc = decoder.beginStructure(localDesc)
        loop@ while (true) {
            when (val index = inputClassDesc.decodeElementIndex(localDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = inputClassDesc.decodeNullableSerializableElement(localDesc, 0, Boolean.serializer(), local0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = inputClassDesc.decodeNullableSerializableElement(localDesc, 1, SizesDto.serializer(), local1)
                    // Bit 0x2 is the only mask bit read after the loop.
                    bitMask0 = bitMask0 or 0x00000002
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        inputClassDesc.endStructure(localDesc)
        // Example: {} gives bitMask0 = 0, so sizes = SizesDto(). {"sizes": null} sets 0x2, so
        // sizes stays the decoded null.
        return NewListingImageResponse(
            main = local0,
            // an absent "sizes" element falls back to an empty SizesDto
            sizes = if ((bitMask0 and 0x00000002) == 0) SizesDto() else local1
        )
    }

    override fun serialize(encoder: Encoder, obj: NewListingImageResponse) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        // A null main counts as the default and is omitted unless shouldEncodeElementDefault is
        // true.
        if (output.shouldEncodeElementDefault(localDesc, 0) || obj.main != null) {
            output.encodeNullableSerializableElement(localDesc, 0, Boolean.serializer(), obj.main)
        }
        // The check compares with != against a new SizesDto(). A null sizes therefore differs from
        // the default and is written as null, while one equal to SizesDto() is skipped.
        if (output.shouldEncodeElementDefault(localDesc, 1) || obj.sizes != SizesDto()) {
            output.encodeNullableSerializableElement(localDesc, 1, SizesDto.serializer(), obj.sizes)
        }
        output.endStructure(localDesc)
    }
}
