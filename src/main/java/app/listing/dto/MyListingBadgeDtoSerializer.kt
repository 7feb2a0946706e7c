/*
 * Converts MyListingBadgeDto to and from kotlinx.serialization formats by hand, in the
 * plugin-generated style. The three-element descriptor built in init maps index 0 to title, index
 * 1 to title_l1 and index 2 to slug. serialize writes those indices in order, skipping null values
 * unless the format wants defaults. deserialize accepts them in whatever order the decoder reports
 * until it signals the end, then builds the badge. The descriptor, childSerializers and both
 * methods all rely on the same index numbering.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object MyListingBadgeDtoSerializer : GeneratedSerializer<MyListingBadgeDto> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.MyListingBadgeDto", this, 3)
        // Every element is marked optional, so a missing key is not an error and the matching
        // property stays null.
        pluginGeneratedSerialDescriptor.addElement("title", true)
        pluginGeneratedSerialDescriptor.addElement("title_l1", true)
        pluginGeneratedSerialDescriptor.addElement("slug", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer is shared, and each element gets its own nullable wrapper because
        // all three properties may be null.
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

    fun e(): SerialDescriptor {
        return descriptor
    }

    override fun serialize(encoder: Encoder, value: MyListingBadgeDto) {
        val serialDescriptor = e()
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Absent values are only written when the format asks for defaults
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.title != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.title)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.titleL1 != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.titleL1)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.slug != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.slug)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun deserialize(decoder: Decoder): MyListingBadgeDto {
        val serialDescriptor = e()
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var title: String? = null
        // This mask records which elements were read, as bits 1, 2 and 4 for title, title_l1 and
        // slug; for example, input containing only title and slug leaves it at 5.
        var seenMask = 0
        var decoding = true
        var slug: String? = null
        var titleL1: String? = null
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            // A return of -1 from decodeElementIndex marks the end of the structure and ends the
            // loop.
            if (index == -1) {
                decoding = false
            } else if (index == 0) {
                title = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), title) as String?
                seenMask = seenMask or 1
            } else if (index == 1) {
                titleL1 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), titleL1) as String?
                seenMask = seenMask or 2
            } else if (index != 2) {
                // Indices other than 0 to 2 do not belong to this descriptor and raise
                // UnknownFieldException.
                throw UnknownFieldException(index)
            } else {
                slug = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), slug) as String?
                seenMask = seenMask or 4
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Keys that never arrived keep their null starting values, so an empty object decodes to a
        // badge with all three properties null.
        return MyListingBadgeDto(title, titleL1, slug)
    }
}
