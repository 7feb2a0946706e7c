/*
 * Converts PlatformListings to and from a three-element structure whose elements are themselves
 * structures: disposition, platform and status. Each element is delegated to
 * DispositionSerializer, PlatformSerializer or StatusSerializer. Those nested serializers run
 * their own required-field checks inside this read, and their exceptions pass up through it. Every
 * element must appear, though each may be null.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PlatformListingsSerializer :
    GeneratedSerializer<PlatformListings> {

     /**
      * Indices 0 to 2 map to disposition, platform and status, the order that every when branch
      * and encode call below assumes.
      */
     override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.postad.PostAdResponseDto.Listing.PlatformListings",this, 3)
            .apply{

            addElement("disposition", false)
                addElement("platform", false)
                addElement("status", false)
            }

    /**
     * Each nested serializer is wrapped as nullable, matching the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                DispositionSerializer.nullable,
                PlatformSerializer.nullable,
                StatusSerializer.nullable,
            )
        }

    override fun deserialize(decoder: Decoder): PlatformListings {

        // The three elements give bits 0x1, 0x2 and 0x4, together 0x7.
        var bitMask0 = 0

        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var disposition: Disposition? = null
        // The wire name is Platform, but the Kotlin type is Platform2.
        var platform: Platform2? = null
        var status: Status? = null

        var readElementIndex = true

        while (readElementIndex) {
            when (val element = compositeDecoder.decodeElementIndex(descriptor)) {
                // -1: no more elements
                -1 -> readElementIndex = false
                0 -> {
                    // A null here is taken as the value itself. A non-null object is read by
                    // DispositionSerializer.deserialize, whose missing-field check can throw from
                    // inside this loop.
                    disposition = compositeDecoder.decodeNullableSerializableElement(descriptor, element, DispositionSerializer, disposition)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    platform = compositeDecoder.decodeNullableSerializableElement(descriptor, element, PlatformSerializer, platform)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    status = compositeDecoder.decodeNullableSerializableElement(descriptor, element, StatusSerializer, status)
                    bitMask0 = bitMask0 or 0x4
                }
                else -> throw UnknownFieldException(element)
            }
        }
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitMask0 and 0x7) != 0x7) {
            // For example, an entry with disposition and platform but no status key gives 0x3,
            // which fails against 0x7 and reports status missing.
            throwMissingFieldException(bitMask0, 0x7, descriptor)
        }

        return PlatformListings(
            disposition,
            platform,
            status
        )
    }

    /**
     * Each nested value is written through its own serializer, which opens and closes its own
     * structure inside this one.
     */
    override fun serialize(encoder: Encoder, value: PlatformListings) {

        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            DispositionSerializer,
            value.disposition
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            PlatformSerializer,
            value.platform
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            StatusSerializer,
            value.status
        )

        compositeEncoder.endStructure(descriptor)
    }


}
