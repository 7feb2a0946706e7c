/*
 * Converts Platform2 to and from a two-element structure, id and slug, under a serial name ending
 * in Platform rather than Platform2. Reading collects both elements in any order and marks each in
 * a two-bit mask, failing unless both keys appeared. Writing sends id and then slug, nulls
 * included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package listing.dto

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PlatformSerializer :
    GeneratedSerializer<Platform2> {

     /**
      * Index 0 is id and index 1 is slug; both are non-optional, so the mask check below expects
      * 0x3.
      */
     override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.postad.PostAdResponseDto.Listing.PlatformListings.Platform",this, 2)
            .apply{

            addElement("id", false)
                addElement("slug", false)
            }

    /**
     * A nullable int, then a nullable string, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                IntSerializer.nullable,
                StringSerializer.nullable,
            )
        }

    override fun deserialize(decoder: Decoder): Platform2 {

        var bitMask0 = 0

        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var id: Int? = null
        var slug: String? = null

        var readElementIndex = true

        while (readElementIndex) {
            // Only 0, 1 and -1 are handled; any other index throws UnknownFieldException.
            when (val element = compositeDecoder.decodeElementIndex(descriptor)) {
                // -1: no more elements
                -1 -> readElementIndex = false
                0 -> {
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, element, IntSerializer, id)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    slug = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, slug)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(element)
            }
        }
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitMask0 and 0x3) != 0x3) {
            // An object with slug but no id gives mask 0x2, and 0x2 and 0x3 is 0x2, so this throws
            // naming id.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }

        // Built only after the check, so a Platform2 from this path has seen both keys, though
        // either value may be null.
        return Platform2(
            id,
            slug
        )
    }

    /**
     * Both properties are passed to the encoder, each under its descriptor index.
     */
    override fun serialize(encoder: Encoder, value: Platform2) {

        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            IntSerializer,
            value.id
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.slug
        )

        compositeEncoder.endStructure(descriptor)
    }


}
