/*
 * Encodes and decodes PermittedActionOnListingDto as a structure of three optional nullable
 * strings, indexed 0 to 2 in the order the descriptor adds them. serialize skips null properties
 * unless the format encodes defaults. deserialize fills one slot per reported index until
 * DECODE_DONE, so an input containing only action gives a DTO whose two titles are null.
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
object PermittedActionOnListingDtoSerializer : GeneratedSerializer<PermittedActionOnListingDto> {

    /**
     * The count 3 matches the three addElement calls. title_l1 sits at index 1, which is the index
     * serialize and deserialize use for titleL1.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("data.talrozo.dto.PermittedActionOnListingDto", this, 3).apply {
            addElement("title", true)
            addElement("title_l1", true)
            addElement("action", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: PermittedActionOnListingDto) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
        }
        // With title = "A" and titleL1 null, a format that skips defaults writes only title.
        // titleL1 is written as null only when shouldEncodeElementDefault returns true.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.titleL1 != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.titleL1)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.action != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.action)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PermittedActionOnListingDto {
        val input = decoder.beginStructure(descriptor)
        var doDecode = true
        var index: Int
        var slot0: String? = null // title
        var slot1: String? = null // titleL1
        var slot2: String? = null // action

        while (doDecode) {
            index = input.decodeElementIndex(descriptor)
            // Indices outside 0 to 2, other than DECODE_DONE, throw UnknownFieldException. No
            // element is required, so no missing-field error is raised.
            when (index) {
                CompositeDecoder.DECODE_DONE -> doDecode = false
                0 -> slot0 = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), slot0)
                1 -> slot1 = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), slot1)
                2 -> slot2 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), slot2)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return PermittedActionOnListingDto(
            title = slot0,
            titleL1 = slot1,
            action = slot2
        )
    }
}
