/*
 * Converts Listing to and from a two-element structure: id, a nullable int, and platform_listings,
 * a nullable list of nullable PlatformListings. The list's serializer comes from
 * Listing.childSerializers[1], unwrapped with !! and .value, and that same lookup serves
 * childSerializers, deserialize and serialize. deserialize requires both elements to appear,
 * whether null or not.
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

object ListingSerializer :
    GeneratedSerializer<Listing> {

     /**
      * Index 0 is id and index 1 is platform_listings; both are non-optional, matching the 0x3
      * mask below.
      */
     override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.postad.PostAdResponseDto.Listing",this, 2)
            .apply{

            addElement("id", false)
                addElement("platform_listings", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
            // Each entry is made nullable, so a null id or a null list can be carried.
            return arrayOf(
                IntSerializer.nullable,
                Listing.childSerializers[1]!!.value.nullable,
            )
        }

    override fun deserialize(decoder: Decoder): Listing {

        var bitMask0 = 0

        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var id: Int? = null
        var platformListings: List<PlatformListings?>? = null

        var readElementIndex = true

        while (readElementIndex) {
            when (val element = compositeDecoder.decodeElementIndex(descriptor)) {
                // -1: no more elements
                -1 -> readElementIndex = false
                0 -> {
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, element, IntSerializer, id)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // The serializer from Listing.childSerializers[1] decodes the whole list, and
                    // the value decoded so far is passed in as the previous value.
                    platformListings = compositeDecoder.decodeNullableSerializableElement(descriptor, element,
                        Listing.childSerializers[1]!!.value, platformListings)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(element)
            }
        }
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitMask0 and 0x3) != 0x3) {
            // Input holding only id gives mask 0x1, and 0x1 and 0x3 is 0x1, so this throws with
            // platform_listings reported missing.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }

        return Listing(
            id,
            platformListings
        )
    }

    override fun serialize(encoder: Encoder, value: Listing) {

        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            IntSerializer,
            value.id
        )
        // Uses the same Listing.childSerializers[1] lookup as deserialize.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            Listing.childSerializers[1]!!.value,
            value.platformListings
        )

        compositeEncoder.endStructure(descriptor)
    }


}
