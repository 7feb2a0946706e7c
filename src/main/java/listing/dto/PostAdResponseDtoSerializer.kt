/*
 * Converts PostAdResponseDto, the root of this serializer tree, to and from a two-element
 * structure of listing and success. The listing element goes through ListingSerializer, which in
 * turn reaches PlatformListingsSerializer and the leaf serializers, so a missing field anywhere
 * below makes this read fail too. Both top-level keys must appear, and each may be null.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PostAdResponseDtoSerializer :
    GeneratedSerializer<PostAdResponseDto> {

     /**
      * Index 0 is listing and index 1 is success; both are non-optional and checked by the 0x3
      * mask.
      */
     override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.postad.PostAdResponseDto",this, 2)
            .apply{

            addElement("listing", false)
                addElement("success", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
            // Both are nullable, so a null listing or a null success can be carried.
            return arrayOf(
                ListingSerializer.nullable,
                BooleanSerializer.nullable,
            )
        }

    override fun deserialize(decoder: Decoder): PostAdResponseDto {

        var bitMask0 = 0

        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var listing: Listing? = null
        var success: Boolean? = null

        var readElementIndex = true

        while (readElementIndex) {
            when (val element = compositeDecoder.decodeElementIndex(descriptor)) {
                // -1: no more elements
                -1 -> readElementIndex = false
                0 -> {
                    // A non-null listing is read by ListingSerializer.deserialize, which applies
                    // its own two-key check.
                    listing = compositeDecoder.decodeNullableSerializableElement(descriptor, element, ListingSerializer, listing)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // success goes through BooleanSerializer on the nullable path, so an explicit
                    // null stays null but still sets bit 0x2.
                    success = compositeDecoder.decodeNullableSerializableElement(descriptor, element, BooleanSerializer, success)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(element)
            }
        }
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitMask0 and 0x3) != 0x3) {
            // A response holding only success gives mask 0x2, and 0x2 and 0x3 is 0x2, so this
            // throws naming listing.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }

        return PostAdResponseDto(
            listing,
            success
        )
    }

    /**
     * Writes listing through ListingSerializer and then success, between one beginStructure and
     * one endStructure.
     */
    override fun serialize(encoder: Encoder, value: PostAdResponseDto) {

        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            ListingSerializer,
            value.listing
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            BooleanSerializer,
            value.success
        )

        compositeEncoder.endStructure(descriptor)
    }


}
