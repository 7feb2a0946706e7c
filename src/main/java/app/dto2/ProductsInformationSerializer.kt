/*
 * Turns ProductsInformationDto into a nine-element structure and back: a platform id, two
 * applied/applicable flags, start and end dates, titles, status and slug. It is written in the
 * shape of plugin-generated serializer code and relies on the internal serializers that the
 * file-level suppression makes reachable. The descriptor built in init fixes indices 0 to 8.
 * childSerializers, serialize and deserialize all follow the same indices, so reordering one
 * requires the same change in all three. serialize writes only non-null properties unless defaults
 * are requested. deserialize reads elements in any order and leaves unread ones null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ProductsInformationSerializer : GeneratedSerializer<ProductsInformationDto> {
    override val descriptor: SerialDescriptor
    init {
        // The serial name keeps the "telvoza.data.dto.response" package rather than app.dto2, so
        // anything keyed on the descriptor name sees that string; 9 is the element count and must
        // equal the addElement calls.
        val serialDesc = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ProductsInformationDto", this, 9)
        // Each true flag marks its element optional, so input lacking any of these keys still
        // decodes and that property stays null.
        serialDesc.addElement("platform_id", true)
        serialDesc.addElement("is_applied", true)
        // start_date and end_date are declared as strings and go through StringSerializer, so the
        // text is kept as received with no date parsing here.
        serialDesc.addElement("start_date", true)
        serialDesc.addElement("end_date", true)
        // is_applied and is_applicable are nullable Booleans, so a missing key yields null, which
        // the DTO keeps apart from false.
        serialDesc.addElement("is_applicable", true)
        serialDesc.addElement("title", true)
        serialDesc.addElement("title_l1", true)
        serialDesc.addElement("status", true)
        serialDesc.addElement("slug", true)
        descriptor = serialDesc
    }

    /**
     * Listed in descriptor index order: Long, Boolean, two Strings, Boolean and four Strings, each
     * made nullable to match the DTO's nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LongSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    /**
     * Properties are read in reverse order, but the checks below still emit elements from index 0
     * up to 8.
     */
    override fun serialize(encoder: Encoder, value: ProductsInformationDto) {
        val target = value
        val slug = target.slug
        val status = target.status
        val titleL1 = target.titleL1
        val title = target.title
        val isApplicable = target.isApplicable
        val endDate = target.endDate
        val startDate = target.startDate
        val isApplied = target.isApplied
        val platformId = target.platformId
        val cOut: CompositeEncoder = encoder.beginStructure(descriptor)

        // For example, with a format that does not encode defaults, a value holding only
        // platformId 12 and status "active" writes elements 0 and 7 and nothing else.
        if ((cOut.shouldEncodeElementDefault(descriptor, 0)) || platformId != null) {
            cOut.encodeNullableSerializableElement(descriptor, 0, LongSerializer, platformId)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 1)) || isApplied != null) {
            // BooleanSerializer is passed without the nullable wrapper because this call handles a
            // null value itself.
            cOut.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, isApplied)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 2)) || startDate != null) {
            cOut.encodeNullableSerializableElement(descriptor, 2, StringSerializer, startDate)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 3)) || endDate != null) {
            cOut.encodeNullableSerializableElement(descriptor, 3, StringSerializer, endDate)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 4)) || isApplicable != null) {
            cOut.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, isApplicable)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 5)) || title != null) {
            cOut.encodeNullableSerializableElement(descriptor, 5, StringSerializer, title)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 6)) || titleL1 != null) {
            cOut.encodeNullableSerializableElement(descriptor, 6, StringSerializer, titleL1)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 7)) || status != null) {
            cOut.encodeNullableSerializableElement(descriptor, 7, StringSerializer, status)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 8)) || slug != null) {
            cOut.encodeNullableSerializableElement(descriptor, 8, StringSerializer, slug)
        }
        cOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ProductsInformationDto {
        // All nine locals start as null, matching the DTO's defaults, so any key the input omits
        // reaches the constructor as null.
        var platformId: Long? = null
        var isApplied: Boolean? = null
        var startDate: String? = null
        var endDate: String? = null
        var isApplicable: Boolean? = null
        var title: String? = null
        var titleL1: String? = null
        var status: String? = null
        var slug: String? = null
        // bit n is set once element n has been read
        var seenMask = 0
        var reading = true
        val cIn: CompositeDecoder = decoder.beginStructure(descriptor)

        while (reading) {
            // Returns -1 once the object ends. Otherwise it returns a descriptor index, in the
            // order the keys appear, so JSON listing slug before platform_id yields 8 and then 0.
            val index: Int = cIn.decodeElementIndex(descriptor)
            // Any index outside -1 to 8 throws UnknownFieldException.
            when (index) {
                -1 -> reading = false
                0 -> {
                    platformId = cIn.decodeNullableSerializableElement(descriptor, 0, LongSerializer, platformId)
                    seenMask = seenMask or 1
                }
                1 -> {
                    isApplied = cIn.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, isApplied)
                    seenMask = seenMask or 2
                }
                2 -> {
                    startDate = cIn.decodeNullableSerializableElement(descriptor, 2, StringSerializer, startDate)
                    seenMask = seenMask or 4
                }
                3 -> {
                    endDate = cIn.decodeNullableSerializableElement(descriptor, 3, StringSerializer, endDate)
                    seenMask = seenMask or 8
                }
                4 -> {
                    isApplicable = cIn.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, isApplicable)
                    // From element 4 the bits are written in hex: 0x10, 0x20, 0x40, 0x80 and 0x100
                    // are 1 shl 4 through 1 shl 8.
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    title = cIn.decodeNullableSerializableElement(descriptor, 5, StringSerializer, title)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    titleL1 = cIn.decodeNullableSerializableElement(descriptor, 6, StringSerializer, titleL1)
                    seenMask = seenMask or 0x40
                }
                7 -> {
                    status = cIn.decodeNullableSerializableElement(descriptor, 7, StringSerializer, status)
                    seenMask = seenMask or 0x80
                }
                8 -> {
                    slug = cIn.decodeNullableSerializableElement(descriptor, 8, StringSerializer, slug)
                    // 0x100 is 1 shl 8, the bit for slug.
                    seenMask = seenMask or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called after the loop so the decoder finishes the object. The constructor then takes the
        // nine values in descriptor order, from platformId to slug.
        cIn.endStructure(descriptor)
        // Every field defaults to null, so one left unread stays null.
        return ProductsInformationDto(platformId, isApplied, startDate, endDate, isApplicable, title, titleL1, status, slug)
    }

}
