/*
 * Converts Disposition to and from a six-element structure whose wire names use snake case for the
 * l1 fields. deserialize reads elements in whatever order the decoder reports them and decodes
 * each through a nullable string or int serializer. It sets one bit for each element seen, and
 * once the structure ends all six bits must be set, so a key may carry null but may not be
 * missing. serialize writes the six properties in index order between beginStructure and
 * endStructure.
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

object DispositionSerializer :
    GeneratedSerializer<Disposition> {

     /**
      * The order of these elements fixes the indices used by childSerializers, deserialize and
      * serialize. addElement's false marks each element non-optional, so reordering or adding an
      * element means changing all four places together.
      */
     override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.postad.PostAdResponseDto.Listing.PlatformListings.Disposition",this, 6)
            .apply{

            addElement("description", false)
                addElement("description_l1", false)
                addElement("id", false)
                addElement("name", false)
                addElement("name_l1", false)
                addElement("slug", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable,
                IntSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
            )
        }

    override fun deserialize(decoder: Decoder): Disposition {

        // Bit i is set once element i has been read, so bit 0x1 is description and bit 0x20 is
        // slug.
        var bitMask0 = 0

        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // An element present with a null value leaves its variable null but still sets its bit, so
        // it passes the check below; an absent element fails that check.
        var description: String? = null
        var descriptionL1: String? = null
        var id: Int? = null
        var name: String? = null
        var nameL1: String? = null
        var slug: String? = null

        var readElementIndex = true

        while (readElementIndex) {
            // Indices 0 to 5 match the descriptor; any value other than those and -1 throws
            // UnknownFieldException.
            when (val element = compositeDecoder.decodeElementIndex(descriptor)) {
                // -1: no more elements
                -1 -> readElementIndex = false
                0 -> {
                    description = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, description)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    descriptionL1 = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, descriptionL1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, element, IntSerializer, id)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, name)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    nameL1 = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, nameL1)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    slug = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StringSerializer, slug)
                    bitMask0 = bitMask0 or 0x20
                }
                else -> throw UnknownFieldException(element)
            }
        }
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitMask0 and 0x3f) != 0x3f) {
            // For example, input lacking slug leaves the mask at 0x1f. 0x1f and 0x3f is 0x1f, not
            // 0x3f, so this throws, passing the seen and expected masks along with the descriptor.
            throwMissingFieldException(bitMask0, 0x3f, descriptor)
        }

        return Disposition(
            description,
            descriptionL1,
            id,
            name,
            nameL1,
            slug
        )
    }

    /**
     * Every property is handed to the encoder, null or not, each under the index of its descriptor
     * element.
     */
    override fun serialize(encoder: Encoder, value: Disposition) {

        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            value.description
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.descriptionL1
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            IntSerializer,
            value.id
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            3,
            StringSerializer,
            value.name
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            4,
            StringSerializer,
            value.nameL1
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            5,
            StringSerializer,
            value.slug
        )

        // Closes the structure opened above; each beginStructure in this file is paired with one
        // endStructure.
        compositeEncoder.endStructure(descriptor)
    }


}
