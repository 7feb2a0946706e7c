/*
 * Converts Status to and from a four-element structure of one nullable int and three nullable
 * strings. Reading loops over the indices the decoder reports, decoding each into its local and
 * setting its bit. After endStructure all four bits must be set. Writing passes the four
 * properties to the encoder in index order, nulls included.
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

/**
 * Reads and writes Status under the wire name Status, as id, name, name_l1 and slug at indices 0
 * to 3.
 */
object StatusSerializer :
    GeneratedSerializer<Status> {

     /**
      * These four addElement calls fix the order that childSerializers, the when branches and the
      * encode calls follow; each element is non-optional.
      */
     override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.postad.PostAdResponseDto.Listing.PlatformListings.Status",this, 4)
            .apply{

            addElement("id", false)
                addElement("name", false)
                addElement("name_l1", false)
                addElement("slug", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                IntSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
            )
        }

    override fun deserialize(decoder: Decoder): Status {

        // Bits 0x1, 0x2, 0x4 and 0x8 stand for the four elements, and 0xf for all of them.
        var bitMask0 = 0

        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // Locals stay null until their element is read, so an absent key and a key holding null
        // differ only in the mask.
        var id: Int? = null
        var name: String? = null
        var nameL1: String? = null
        var slug: String? = null

        var readElementIndex = true

        while (readElementIndex) {
            // Any index other than 0 to 3 or -1 throws UnknownFieldException before the structure
            // is closed.
            when (val element = compositeDecoder.decodeElementIndex(descriptor)) {
                // -1: no more elements
                -1 -> readElementIndex = false
                0 -> {
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, element, IntSerializer, id)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, name)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    nameL1 = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, nameL1)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    slug = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, slug)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw UnknownFieldException(element)
            }
        }
        // Reached only after -1 ends the loop; the missing-field check runs after the structure is
        // closed.
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitMask0 and 0xf) != 0xf) {
            // For example, a status with id, name and slug but no name_l1 gives 0x1 | 0x2 | 0x8 =
            // 0xb. 0xb and 0xf is 0xb, not 0xf, so this throws with name_l1 missing.
            throwMissingFieldException(bitMask0, 0xf, descriptor)
        }

        // Arguments are passed by position: id, name, nameL1, slug.
        return Status(
            id,
            name,
            nameL1,
            slug
        )
    }

    /**
     * Writes each property under its own index; each index and serializer must stay paired with
     * the descriptor above.
     */
    override fun serialize(encoder: Encoder, value: Status) {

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
            value.name
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            value.nameL1
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            3,
            StringSerializer,
            value.slug
        )

        compositeEncoder.endStructure(descriptor)
    }


}
