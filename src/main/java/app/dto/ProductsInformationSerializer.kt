/*
 * Hand-written kotlinx.serialization serializer for ProductsInformationDto, which has three
 * nullable string fields: title, title_l1 and slug. The init block builds a descriptor whose
 * element order (0 title, 1 title_l1, 2 slug) fixes the indices that childSerializers, serialize
 * and deserialize all rely on, so the four must change together. Serialize writes a field only
 * when the format asks for defaults or the value is non-null. Deserialize takes elements in
 * whatever order the input gives and builds the DTO after the structure ends. The file-level
 * suppression lets the code reach kotlinx internal descriptor classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ProductsInformationSerializer : GeneratedSerializer<ProductsInformationDto> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name is the type name formats see, and 3 is the element count, matching the
        // three addElement calls below.
        val serialClassDesc = PluginGeneratedSerialDescriptor(
            "core.model.ProductsInformationDto", this, 3
        )
        // The true flag marks each element optional in the descriptor, so input may leave it out.
        serialClassDesc.addElement("title", true)
        serialClassDesc.addElement("title_l1", true)
        serialClassDesc.addElement("slug", true)
        descriptor = serialClassDesc
    }

    /**
     * Gives one nullable String serializer per element in descriptor order, so entry i serves
     * element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable
        )
    }
    override fun serialize(encoder: Encoder, value: ProductsInformationDto) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Starting at -1 makes each ++index yield 0, 1 and 2 in the order the descriptor added the
        // elements.
        var index = -1
        // For example, with title "A" and null title_l1 and slug, a format that skips defaults
        // writes only title, while one that encodes defaults writes all three, nulls included.
        var shouldEncode = output.shouldEncodeElementDefault(serialDesc, ++index)
        if (shouldEncode) {
            shouldEncode = true
        } else {
            shouldEncode = value.title != null
        }
        if (shouldEncode) {
            output.encodeNullableSerializableElement(serialDesc,
                                                     index,
                                                     String.serializer(),
                                                     value.title)
        }
        shouldEncode = output.shouldEncodeElementDefault(serialDesc, ++index)
        if (shouldEncode) {
            shouldEncode = true
        } else {
            shouldEncode = value.titleL1 != null
        }
        if (shouldEncode) {
            output.encodeNullableSerializableElement(serialDesc,
                                                     index,
                                                     String.serializer(),
                                                     value.titleL1)
        }
        shouldEncode = output.shouldEncodeElementDefault(serialDesc, ++index)
        if (shouldEncode) {
            shouldEncode = true
        } else {
            shouldEncode = value.slug != null
        }
        if (shouldEncode) {
            output.encodeNullableSerializableElement(serialDesc,
                                                     index,
                                                     String.serializer(),
                                                     value.slug)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): ProductsInformationDto {
        var title: String? = null
        var titleL1: String? = null
        var slug: String? = null
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var reading = true
        var seenMask = 0
        var elementIndex = -1
        // Reading stops when decodeElementIndex returns -1, the end-of-structure signal. A key
        // that arrives twice ends with its last decoded value.
        while (reading) {
            elementIndex = input.decodeElementIndex(serialDesc)
            // Any index other than -1, 0, 1 or 2 throws UnknownFieldException carrying that index.
            when (elementIndex) {
                -1 -> reading = false
                0 -> {
                    title = input.decodeNullableSerializableElement(serialDesc,
                                                                    0,
                                                                    String.serializer(),
                                                                    title)
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    titleL1 = input.decodeNullableSerializableElement(serialDesc,
                                                                      1,
                                                                      String.serializer(),
                                                                      titleL1)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    slug = input.decodeNullableSerializableElement(serialDesc,
                                                                   2,
                                                                   String.serializer(),
                                                                   slug)
                    seenMask = seenMask or 0x4
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The structure is closed before the DTO is built, so the decoder finishes consuming the
        // object first.
        input.endStructure(serialDesc)
        // Every field defaults to null, so a field missing from the input stays null.
        return ProductsInformationDto(title, titleL1, slug)
    }
}
