/*
 * Converts ProductWiseConsumptionDto to and from a structured format as six optional elements: id,
 * title, title_l1, slug, platform_id and consumed_credits, each a nullable Int or String.
 * serialize reads all properties first, then writes each element only when it is non-null or when
 * the format asks for default values. deserialize starts every field at null, fills in those whose
 * keys appear, in any order, and builds the DTO once the decoder reports the end. Absent keys stay
 * null, so even an empty object decodes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

object ProductWiseConsumptionDtoSerializer : GeneratedSerializer<ProductWiseConsumptionDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ProductWiseConsumptionDto", this, 6).apply {
            // Every element is flagged optional, which is why deserialize keeps no seen bitmask
            // and never reports a missing field.
            addElement("id", true)
            addElement("title", true)
            addElement("title_l1", true)
            addElement("slug", true)
            addElement("platform_id", true)
            addElement("consumed_credits", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: ProductWiseConsumptionDto) {
        val consumedCredits = value.consumedCredits
        val platformId = value.platformId
        val slug = value.slug
        val titleL1 = value.titleL1
        val title = value.title
        val id = value.id
        val descriptor = this.descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        // Every element follows the same rule. For example, with Json defaults left off, a value
        // with only id = 3 and consumed_credits = 10 writes just those two keys.
        if (encoder2.shouldEncodeElementDefault(descriptor, 0) || id != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
        }
        if (encoder2.shouldEncodeElementDefault(descriptor, 1) || title != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        if (encoder2.shouldEncodeElementDefault(descriptor, 2) || titleL1 != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 2, StringSerializer, titleL1)
        }
        if (encoder2.shouldEncodeElementDefault(descriptor, 3) || slug != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 3, StringSerializer, slug)
        }
        if (encoder2.shouldEncodeElementDefault(descriptor, 4) || platformId != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 4, IntSerializer, platformId)
        }
        if (encoder2.shouldEncodeElementDefault(descriptor, 5) || consumedCredits != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 5, IntSerializer, consumedCredits)
        }
        encoder2.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ProductWiseConsumptionDto {
        var id: Int? = null
        var title: String? = null
        var titleL1: String? = null
        var slug: String? = null
        var platformId: Int? = null
        var consumedCredits: Int? = null
        val descriptor = this.descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        var decoded = true
        while (decoded) {
            // Index -1 means there are no more elements and clears the loop flag. Other indexes
            // map to descriptor positions 0 to 5 in the order the elements were added above.
            when (val element = decoder2.decodeElementIndex(descriptor)) {
                -1 -> decoded = false
                // If a key repeats, each decode assigns its result to the same variable, so the
                // value from the last decode is the one kept.
                0 -> id = decoder2.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id) as Int?
                1 -> title = decoder2.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title) as String?
                2 -> titleL1 = decoder2.decodeNullableSerializableElement(descriptor, 2, StringSerializer, titleL1) as String?
                3 -> slug = decoder2.decodeNullableSerializableElement(descriptor, 3, StringSerializer, slug) as String?
                4 -> platformId = decoder2.decodeNullableSerializableElement(descriptor, 4, IntSerializer, platformId) as Int?
                5 -> consumedCredits = decoder2.decodeNullableSerializableElement(descriptor, 5, IntSerializer, consumedCredits) as Int?
                else -> throw UnknownFieldException(element)
            }
        }
        // endStructure must come after the loop so the decoder can close the structure before the
        // DTO is built.
        decoder2.endStructure(descriptor)
        return ProductWiseConsumptionDto(id, title, titleL1, slug, platformId, consumedCredits)
    }
}
