/*
 * Reads and writes ListingBadgeDto through kotlinx.serialization as a structure of three optional,
 * nullable strings: title, titleL1 and slug. The descriptor's element order gives each field its
 * index, and serialize and deserialize both depend on that numbering. Writing skips null values
 * unless the format encodes defaults. Reading collects elements in any order and builds the DTO
 * once the decoder signals the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ListingBadgeDtoSerializer : GeneratedSerializer<ListingBadgeDto> {
    /**
     * Passing true marks every element optional on input. The titleL1 property travels under the
     * key title_l1, at index 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ListingBadgeDto", this, 3).apply {
        addElement("title", true)
        addElement("title_l1", true)
        addElement("slug", true)
    }

    /**
     * One nullable string serializer per element, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)

    override fun serialize(encoder: Encoder, value: ListingBadgeDto) {
        val slug_ = value.slug
        val titleL1_ = value.titleL1
        val title_ = value.title
        val descriptor2 = descriptor
        val composite = encoder.beginStructure(descriptor2)
        // For example, title = "Sale" is always written, while title = null is dropped unless the
        // format asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor2, 0) || title_ != null) composite.encodeNullableSerializableElement(descriptor2, 0, StringSerializer, title_)
        if (composite.shouldEncodeElementDefault(descriptor2, 1) || titleL1_ != null) composite.encodeNullableSerializableElement(descriptor2, 1, StringSerializer, titleL1_)
        if (composite.shouldEncodeElementDefault(descriptor2, 2) || slug_ != null) composite.encodeNullableSerializableElement(descriptor2, 2, StringSerializer, slug_)
        composite.endStructure(descriptor2)
    }

    override fun deserialize(decoder: Decoder): ListingBadgeDto {
        val descriptor2 = descriptor
        val composite = decoder.beginStructure(descriptor2)
        // Bits 1, 2 and 4 mark title, titleL1 and slug as seen.
        var bitField = 0
        var title_: String? = null
        var titleL1_: String? = null
        var slug_: String? = null
        var indexDesc = true
        while (indexDesc) {
            // A result of -1 stops the loop, and any index above 2 throws UnknownFieldException.
            // Elements absent from the input stay null.
            when (val index = composite.decodeElementIndex(descriptor2)) {
                -1 -> indexDesc = false
                0 -> {
                    title_ = composite.decodeNullableSerializableElement(descriptor2, 0, StringSerializer, title_)
                    bitField = bitField or 1
                }

                1 -> {
                    titleL1_ = composite.decodeNullableSerializableElement(descriptor2, 1, StringSerializer, titleL1_)
                    bitField = bitField or 2
                }

                2 -> {
                    slug_ = composite.decodeNullableSerializableElement(descriptor2, 2, StringSerializer, slug_)
                    bitField = bitField or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor2)
        // Arguments are positional and follow the constructor's parameter order.
        return ListingBadgeDto(title_, titleL1_, slug_)
    }
}
