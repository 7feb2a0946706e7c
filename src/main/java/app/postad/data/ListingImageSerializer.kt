/*
 * Encodes and decodes ListingImage as five elements: a nullable Long id, a name string, the
 * is_main_image flag, an Int order and the _destroy flag. Only id and _destroy are marked
 * optional. serialize leaves them out when they hold null or false, unless the encoder asks for
 * default values. deserialize reads elements in any order and builds the image without a
 * missing-field check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.postad.data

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
object ListingImageSerializer : GeneratedSerializer<ListingImage> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor(
                "postlisting.data.postad.dto.request.ListingImage",
                this,
                5,
            )
        // Passing true flags id and _destroy as optional, which makes them the elements serialize
        // may omit.
        serialDescriptor.addElement("id", true)
        serialDescriptor.addElement("name", false)
        serialDescriptor.addElement("is_main_image", false)
        serialDescriptor.addElement("order", false)
        serialDescriptor.addElement("_destroy", true)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One Boolean serializer instance covers both is_main_image at index 2 and _destroy at
        // index 4.
        val booleanSerializer = Boolean.serializer()
        return arrayOf(
            Long.serializer().nullable,
            String.serializer(),
            booleanSerializer,
            Int.serializer(),
            booleanSerializer,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: ListingImage,
    ) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        val value2 = value.id
        val value3 = value.destroy
        // id is written when it is non-null or when shouldEncodeElementDefault returns true.
        // Otherwise an image with id = null gets no id key.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 0) ||
            value2 != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                0,
                Long.serializer(),
                value2,
            )
        }
        compositeOutput.encodeStringElement(serialDesc, 1, value.name)
        compositeOutput.encodeBooleanElement(serialDesc, 2, value.isMainImage)
        compositeOutput.encodeIntElement(serialDesc, 3, value.order)
        // _destroy follows the same rule, with false as the skipped value. destroy = true is
        // always written; false is written only when the encoder asks for defaults.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 4) ||
            value3
        ) {
            compositeOutput.encodeBooleanElement(serialDesc, 4, value.destroy)
        }
        compositeOutput.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): ListingImage {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)
        var output: Long? = null
        var output1: String? = null
        // output2, output3 and output4 start at false, 0 and false. These values pass into
        // ListingImage when the input lacks the matching key.
        var output2 = false
        var output3 = 0
        var output4 = false
        var bitMask0 = 0
        var input = true
        while (input) {
            when (val index = compositeInput.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> input = false
                // Wrapping Long.serializer() in the nullable decode means an explicit null for id
                // decodes to null instead of failing.
                0 -> {
                    output =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            0,
                            Long.serializer(),
                            output,
                        ) as Long?
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    output1 = compositeInput.decodeStringElement(serialDesc, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    output2 = compositeInput.decodeBooleanElement(serialDesc, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    output3 = compositeInput.decodeIntElement(serialDesc, 3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    output4 = compositeInput.decodeBooleanElement(serialDesc, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(serialDesc)
        // If name never arrived, output1 is still null and the !! here throws
        // NullPointerException. id stays null when it is absent.
        return ListingImage(
            output,
            output1!!,
            output2,
            output3,
            output4,
        )
    }
}
